/*
 * Base of the app's MVP screens, tying the presenter, dialogs and refresh scaffolding to the
 * activity life cycle. onCreate builds the presenter and viewer through the create hooks, attaches
 * them, and registers with EventBus only when a subclass has a handler. setContentView wraps the
 * layout under a title bar whenever getMyTitle is non-null, and onDestroy unregisters, closes
 * dialogs and detaches the presenter. For lists, setPullAndPush installs header and footer views
 * whose listeners set staticFlag and call onRefreshRequest or onLoadMoreRequest; requestError puts
 * those views back after a failure.
 */
package org.jy.driving.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;


import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.jy.driving.util.widget.TipDialog;

/**
 * Base of the MVP screens: title bar (title, left button), presenter life cycle, tip dialogs,
 * progress, toast, permission checks, the pull-to-refresh / push-to-load-more scaffolding and the
 * EventBus registration of subclasses that declare @Subscribe handlers. The Volley requests
 * (executeRequest, loadingData) come from base.ui.BaseActivity.
 */
public class BaseActivity<ViewType extends BaseView, PresenterType extends BasePresenter> extends org.jy.driving.base.ui.BaseActivity
        implements BaseView {
    /**
     * Values of staticFlag, telling a response handler whether the pending request came from a
     * pull-down refresh or a push-up load.
     */
    protected static final int PULL = 1000;
    protected static final int PUSH = 1001;
    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult reacts only to
     * CALL_PERMISSION_CODE; the others just raise the system prompt.
     */
    private static final int CALL_PERMISSION_CODE = 1;
    private static final int SD_PERMISSION_CODE = 2;
    private static final int SENSORS_PERMISSION_CODE = 3;
    private static final int LOCATE_PERMISSION_CODE = 4;
    private static final int PHONE_STATE_PERMISSION_CODE = 5;

    /**
     * Set to this in onCreate, so it is null before super.onCreate has run.
     */
    protected Context mContext;
    /**
     * Whatever createPresenter returned. It is null when the screen has no presenter, and every
     * use here checks for that.
     */
    protected PresenterType mPresenter;
    /**
     * At most one tip shows at a time, since every showTipDialog first dismisses the previous one.
     */
    private TipDialog mTipDialog;
    /**
     * Created on the first showProgress and reused for the rest of the screen's life.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Header parts filled by createHeaderView. They stay null until then, hence the checks in
     * requestError.
     */
    protected ProgressBar progressBar;
    protected TextView textView;
    protected ImageView imageView;
    protected ProgressBar footerProgressBar;
    protected ImageView footerImageView;
    protected TextView footerTextView;
    protected SuperSwipeRefreshLayout mSuperSwipeRefreshLayout;
    protected SuperSwipeRefreshLayout.OnPullRefreshListener mListener;
    protected int staticFlag = PULL;
    /**
     * While true, a push shows the no-more-data text and stops instead of calling
     * onLoadMoreRequest.
     */
    protected boolean noMoreData = false;

    /** Opens the screen of the given class. */
    public static void start(Context context, Class<?> cls) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Hook for subclasses. The default null means no presenter, and onCreate and onDestroy then
     * skip it.
     */
    public PresenterType createPresenter() {
        return null;
    }

    /**
     * Hook for the view the presenter attaches to; attachView runs only if both this and
     * createPresenter return non-null.
     */
    public ViewType createViewer() {
        return null;
    }

    /**
     * Null leaves the layout bare, with no title bar. The value is read again in onPostCreate.
     */
    public String getMyTitle() {
        return null;
    }

    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    protected boolean needShowBackIcon() {
        return true;
    }

    /**
     * Honoured only on KitKat and later, where FLAG_TRANSLUCENT_STATUS exists.
     */
    protected boolean needTranslucentStatusBar() {
        return false;
    }

    /**
     * Runs when the title bar's left image is tapped; by default it closes the screen.
     */
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (needTranslucentStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // This runs before the subclass continues its own onCreate, so code after super.onCreate
        // can already use mPresenter.
        mPresenter = createPresenter();
        ViewType view = createViewer();
        if (mPresenter != null && view != null) {
            mPresenter.attachView(view);
        }
        // EventBus throws when it registers a class with no @Subscribe method, or one already
        // registered, so both cases are checked first.
        if (declaresSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** True when this screen's class declares an EventBus @Subscribe method. */
    private boolean declaresSubscriber() {
        // Walks from the runtime class up to, but not including, BaseActivity, using
        // getDeclaredMethods so private handlers count too. For a screen C extends B extends
        // BaseActivity with a handler only in B, the second step finds it. On BaseActivity itself
        // the loop never runs, and the result is false.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Puts the title bar above the screen's own layout when the screen has a title. */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's own layout parameters;
        // setContentView(View) supplies new ones.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (getMyTitle() == null) {
            super.setContentView(view);
            return;
        }
        // The root of layout_title_bar must be a LinearLayout, both for this cast and for the
        // weighted child added below.
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_title_bar, null);
        TextView title = root.findViewById(R.id.title);
        title.setText(getMyTitle());
        ImageView left = root.findViewById(R.id.title_bar_left);
        // INVISIBLE rather than GONE keeps the button's space in the bar.
        left.setVisibility(needShowBackIcon() ? View.VISIBLE : View.INVISIBLE);
        left.setImageResource(getLeftDrawableResId());
        left.setOnClickListener(this::onLeftBtnClick);
        // Height 0 with weight 1 makes the screen's layout take all the space the bar leaves.
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    /** The title bar shows getMyTitle() as it stands once the screen's onCreate has run. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Null when the screen has no title bar and no view with that id, which the check covers.
        TextView title = findViewById(R.id.title);
        if (title != null && getMyTitle() != null) {
            title.setText(getMyTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called even if the screen never registered; EventBus then only logs it.
        EventBus.getDefault().unregister(this);
        // Dialogs still showing when the activity goes away leak their window, so both are closed
        // here.
        disTipDialog();
        dismissProgress();
        if (mPresenter != null) {
            // Detaching disposes the presenter's subscriptions, so replies that arrive later are
            // not delivered.
            mPresenter.detachView();
        }
    }

    /** Reloads the screen's data; screens with data to reload override it. */
    protected void refreshData() {
    }

    public void showTipDialog(String message) {
        // The one-button form: the left 取消 is hidden by the next line, leaving the right 确定, which
        // only closes the dialog, and no listener runs.
        showTipDialog(message, "取消", "确定", View.VISIBLE, android.view.Gravity.CENTER, true, null);
        // Must follow the call above, which creates mTipDialog.
        mTipDialog.setCancelBtnVisibility(View.GONE);
    }

    public void showTipDialog(String message, boolean isCanceled, View.OnClickListener listener) {
        // The labels swap here: the left 确定 runs the listener, the right 取消 only closes, and the
        // title is hidden.
        showTipDialog(message, "确定", "取消", View.GONE, android.view.Gravity.CENTER, isCanceled, listener);
    }

    public void showTipDialog(String message, String leftString, int titleVisibility, int tipGravity,
                              boolean isCanceled, View.OnClickListener listener) {
        showTipDialog(message, leftString, "取消", titleVisibility, tipGravity, isCanceled, listener);
    }

    /**
     * The left button runs the listener and closes the dialog; the right one only closes it.
     */
    public void showTipDialog(String message, String leftString, String rightString, int titleVisibility,
                              int tipGravity, boolean isCanceled, View.OnClickListener listener) {
        // Closes any tip already showing before the field is replaced.
        disTipDialog();
        mTipDialog = new TipDialog(this);
        mTipDialog.setTitleVisibility(titleVisibility);
        mTipDialog.setTip(message);
        mTipDialog.setTipGravity(tipGravity);
        mTipDialog.setBtnText(leftString, rightString);
        mTipDialog.setCancelable(isCanceled);
        mTipDialog.setCancelBtnListener(v -> {
            // The dialog closes before the listener runs, so the listener sees this tip already
            // gone.
            disTipDialog();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        mTipDialog.setOkBtnListener(null);
        mTipDialog.show();
    }

    /** As above, and the right button runs rightListener instead of only closing the dialog. */
    public void showTipDialog(String message, String leftString, String rightString, int titleVisibility,
                              int tipGravity, boolean isCanceled, View.OnClickListener listener,
                              View.OnClickListener rightListener) {
        showTipDialog(message, leftString, rightString, titleVisibility, tipGravity, isCanceled, listener);
        // Must come after the call above, which resets the right button's listener to null.
        mTipDialog.setOkBtnListener(rightListener);
    }

    public void disTipDialog() {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        showProgress("");
    }

    @Override
    public void showProgress(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Touches outside do not close it, but the back key still can, since the dialog stays
            // cancelable.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(message);
        // Showing a dialog for a finishing activity can fail with a bad window token, so the show
        // is skipped then.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showToast(String message) {
        if (message == null) return;
        BaseApplication app = (BaseApplication) getApplication();
        // Messages of up to 15 characters show short and longer ones long: a 4-character message
        // is short, a 20-character one long.
        int duration = message.length() <= 15 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        // A single Toast, kept on the Application, is reused, so a new message replaces the one on
        // screen instead of queueing behind it.
        if (app.mToast == null) {
            app.mToast = Toast.makeText(app, message, duration);
        }
        app.mToast.setDuration(duration);
        app.mToast.setText(message);
        app.mToast.show();
    }

    @Override
    public void showDialog(String message) {
        showTipDialog(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onErrorCode(BaseMVPModel model) {
        // Only error code 1005 is handled, by opening the login screen; every other code is
        // ignored here.
        if (model.getError_code() == 1005) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void requestError() {
        // Resets the pull and push UI after a failed request: the header spinner is hidden, both
        // refresh states end, and the footer arrow shows again. Each view is checked because it
        // exists only once setPullAndPush or the create methods have run.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (mSuperSwipeRefreshLayout != null) {
            mSuperSwipeRefreshLayout.setRefreshing(false);
            mSuperSwipeRefreshLayout.setLoadMore(false);
        }
        if (footerImageView != null) {
            footerImageView.setVisibility(View.VISIBLE);
        }
        if (footerProgressBar != null) {
            footerProgressBar.setVisibility(View.GONE);
        }
    }

    /** Asks for the phone permission; onGetCallPermission runs once it is granted. */
    public void checkCallPermission() {
        // When the permission is already granted the callback runs at once; otherwise the answer
        // comes through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            onGetCallPermission();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
        }
    }

    public void onGetCallPermission() {
    }

    public void checkReadAndWriteSDPermission() {
        // Checks only write access but asks for read and write together, and nothing reacts to the
        // answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, SD_PERMISSION_CODE);
        }
    }

    /** Asks for the location permission the positioning needs. */
    public void checkSensorsPermission() {
        // Checks fine location and asks for coarse and fine together; no result handler follows.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, SENSORS_PERMISSION_CODE);
        }
    }

    /** Asks for the location permissions the home screen locates with. */
    public void checkLocatePermission() {
        // Makes the same request as checkSensorsPermission, but gated on coarse location instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, LOCATE_PERMISSION_CODE);
        }
    }

    public void checkReadPhoneState() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_PERMISSION_CODE);
        }
    }

    /** A tip without a title; the listener runs on its left button. */
    public void showNoTitleTipDialog(String message, View.OnClickListener listener) {
        // The tip can be dismissed with the back key, and its right button reads 取消 and only
        // closes it.
        showTipDialog(message, true, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call lets FragmentActivity pass results on to any fragment that made the
        // request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_PERMISSION_CODE) {
            // An empty result array means the request was interrupted, so neither the callback nor
            // the toast runs. Only the first result is read, since just one permission was asked
            // for.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onGetCallPermission();
            } else if (grantResults.length > 0) {
                showToast("请允许拨打电话权限");
            }
        }
    }

    public void initPtrRefresh(PtrFrameLayout mPtrLayout) {
        // Only pull-to-refresh is wired on this layout; the default handler decides when a pull
        // may begin, and the refresh resets staticFlag to PULL.
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                staticFlag = PULL;
                onRefreshRequest();
            }
        });
    }

    protected View createFooterView(SuperSwipeRefreshLayout mSwipeRefresh) {
        // The footer starts idle: spinner hidden, arrow shown, and text inviting a push.
        View footerView = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    protected View createHeaderView(SuperSwipeRefreshLayout mSwipeRefresh) {
        // The header likewise starts idle, and its views are kept in fields for the listeners that
        // setPullAndPush installs.
        View headerView = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    /** Same as the fragment's: the first refresh when the screen opens. */
    public static class FirstRefreshRunnable extends BaseFragment.FirstRefreshRunnable {
        public FirstRefreshRunnable(SuperSwipeRefreshLayout mSwipeRefresh, SuperSwipeRefreshLayout.OnPullRefreshListener mListener) {
            super(mSwipeRefresh, mListener);
        }
    }

    /**
     * Thin wrappers, so activity code can name these classes as BaseActivity's; all behaviour
     * lives in BaseFragment's classes.
     */
    public static class RefreshRunnable extends BaseFragment.RefreshRunnable {
        public RefreshRunnable(SuperSwipeRefreshLayout mSwipeRefresh, ProgressBar mProgressBar) {
            super(mSwipeRefresh, mProgressBar);
        }
    }

    public static class LoadMoreRunnable extends BaseFragment.LoadMoreRunnable {
        public LoadMoreRunnable(SuperSwipeRefreshLayout mSwipeRefresh, ProgressBar mFooterProgressBar, ImageView mFooterImageView) {
            super(mSwipeRefresh, mFooterProgressBar, mFooterImageView);
        }
    }

    protected void setPullAndPush(SuperSwipeRefreshLayout mSwipeRefresh) {
        // Kept so requestError can end refreshing and load-more on this layout.
        mSuperSwipeRefreshLayout = mSwipeRefresh;
        // The header must exist before the listener below runs, since the listener writes to
        // textView, imageView and progressBar.
        mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
        // Also kept in a field, so it can be handed to FirstRefreshRunnable.
        mListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // staticFlag is set before onRefreshRequest, so the request's handler sees PULL.
                staticFlag = PULL;
                onRefreshRequest();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true, the text asks the user to let go and the arrow turns 180
                // degrees; otherwise both go back.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        };
        mSwipeRefresh.setOnPullRefreshListener(mListener);
        mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When more data may exist, the footer switches to its spinner and PUSH is
                // recorded before onLoadMoreRequest runs.
                if (!noMoreData) {
                    footerTextView.setText("正在加载...");
                    footerImageView.setVisibility(View.GONE);
                    footerProgressBar.setVisibility(View.VISIBLE);
                    staticFlag = PUSH;
                    onLoadMoreRequest();
                } else {
                    footerTextView.setText("没有更多数据...");
                    footerImageView.setVisibility(View.VISIBLE);
                    footerProgressBar.setVisibility(View.GONE);
                    // No request follows, so the load-more state ends here at once.
                    mSwipeRefresh.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                // The rotations are the reverse of the header's, since this arrow is dragged the
                // other way.
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
    }

    /**
     * Hooks that the pull and push listeners call. The defaults do nothing, so a list screen
     * overrides them to send its requests.
     */
    protected void onRefreshRequest() {
    }

    protected void onLoadMoreRequest() {
    }
}
