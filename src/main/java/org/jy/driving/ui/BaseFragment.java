/*
 * An abstract support-library Fragment base that pairs each screen with a presenter and sends
 * progress, toast and tip-dialog calls to the host activity when that host is a BaseActivity. In
 * the lifecycle, onAttach stores the context, onCreate builds the presenter and viewer and
 * attaches them, onCreateView inflates getLayoutId() and passes the root to initView, and
 * onDestroy detaches the presenter. setPullAndPush adds a header and a footer to a
 * SuperSwipeRefreshLayout, records in staticFlag whether a pull or a push started the request, and
 * calls the onRefreshRequest or onLoadMoreRequest hook. The nested Runnables and requestError then
 * reset those indicators.
 */
package org.jy.driving.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public abstract class BaseFragment<ViewType extends BaseView, PresenterType extends BasePresenter> extends Fragment implements BaseView {
    /**
     * 常量
     */
    protected static final int PULL = 1000;
    /**
     * The two values staticFlag can hold: PULL for a header refresh and PUSH for a footer
     * load-more.
     */
    protected static final int PUSH = 1001;
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * Presenter
     */
    protected PresenterType mPresenter;

    /**
     * 是否需要透明状态栏
     */
    protected boolean needTranslucentStatusBar() {
        // Subclasses override this to return false.
        return true;
    }

    /**
     * 设置layout资源id
     */
    protected abstract int getLayoutId();

    /**
     * 加载布局及相应组件
     */
    protected abstract void initView(View view);

    /**
     * 构造Presenter对象
     */
    public abstract PresenterType createPresenter();

    /**
     * 构造ViewType对象
     */
    public abstract ViewType createViewer();

    /**
     * 自定义progressBar
     */
    @Override
    public void showProgress() {
    }

    /**
     * Left empty here, like showProgress(), showLoading, hideLoading, showError, onProgress and
     * showDialog; subclasses override the ones they need.
     */
    @Override
    public void hideProgress() {
    }

    /**
     * Only forwards to a BaseActivity host; when detached, getActivity() is null, instanceof is
     * false and nothing happens.
     */
    public void showTipDialog(final String message) {
        if (getActivity() instanceof BaseActivity) {

            ((BaseActivity) getActivity()).showTipDialog(message);
        }
    }

    /**
     * 自定义progressBar
     */
    @Override
    public void showProgress(String message) {
        // Same forwarding pattern: any other host, or none, makes the call a no-op.
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress(message);
        }
    }

    @Override
    public void dismissProgress() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgress();
        }
    }

    /**
     * Toast实现
     */
    @Override
    public void showToast(String message) {
        // Three cases: a BaseActivity host shows the toast itself, no host drops the message, and
        // any other activity uses the Toast cached on the application object, which must be a
        // BaseApplication for the casts below.
        Activity activity = this.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(message);
        } else if (activity == null) {
            return;
        } else {
            // A null message is dropped here, before message.length() is read.
            if (message == null) return;
            // The Toast is created once and cached on the application, so later calls change its
            // text and show it again instead of creating new toasts.
            if (((BaseApplication) activity.getApplication()).mToast == null) {
                // Messages of up to 15 characters get LENGTH_SHORT; a 10-character message is
                // short, a 16-character one is long.
                int duration = message.length() <= 15 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(activity, message, duration);
                ((BaseApplication) activity.getApplication()).mToast = toast;
            }
            ((BaseApplication) activity.getApplication()).mToast.setDuration(message.length() <= 15 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            ((BaseApplication) activity.getApplication()).mToast.setText(message);
            ((BaseApplication) activity.getApplication()).mToast.show();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onErrorCode(BaseMVPModel model) {
        // Only error code 1005 is handled; every other code is ignored here.
        if (model.getError_code() == 1005) {
            Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
            // Starting an activity from the application context rather than an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void requestError() {
        // Each widget is null until setPullAndPush or createFooterView has run, so each reset is
        // guarded; this stops both refresh and load-more and brings back the footer arrow.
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

    @Override
    public void hideLoading() {
    }

    @Override
    public void onProgress(int precent) {
    }

    /**
     * 弹出确认对话框
     */
    @Override
    public void showDialog(String message) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach and before onCreateView, so the presenter already exists
        // when initView runs.
        mPresenter = createPresenter();
        ViewType view = createViewer();
        // Either factory may return null; the presenter is then left unattached and onDestroy only
        // detaches a non-null presenter.
        if (null != mPresenter && null != view) {
            mPresenter.attachView(view);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the attach made in onCreate.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }


    public void disTipDialog() {
        if (getActivity() instanceof BaseActivity) {

            ((BaseActivity) getActivity()).disTipDialog();
        }
    }

    /**
     * The second button always gets a fixed cancel label; only the first label, the two colours,
     * cancelability and the listener come from the caller.
     */
    public void showTipDialog(final String message, String leftString, int leftColor, int rightColor, boolean isCaceled, View.OnClickListener listener) {
        if (getActivity() instanceof BaseActivity) {

            ((BaseActivity) getActivity()).showTipDialog(message, leftString, "取消", leftColor, rightColor, isCaceled, listener);
        }
    }

    /**
     * 记录Fragment的名称
     */
    private final String mFragmentName = this.getClass().getSimpleName();
    /**
     * Header widgets, set by createHeaderView and changed by the pull listener and
     * RefreshRunnable.
     */
    protected ProgressBar progressBar;
    protected TextView textView;
    protected ImageView imageView;
    /**
     * Footer widgets, set by createFooterView and used by the load-more listener, LoadMoreRunnable
     * and requestError.
     */
    protected ProgressBar footerProgressBar;
    protected ImageView footerImageView;
    protected TextView footerTextView;
    /**
     * Set only by setPullAndPush; it stays null otherwise, which requestError checks for.
     */
    protected SuperSwipeRefreshLayout mSuperSwipeRefreshLayout;
    protected SuperSwipeRefreshLayout.OnPullRefreshListener mListener;
    /**
     * Records which gesture started the latest request: PULL by default and after a refresh, PUSH
     * after a load-more.
     */
    protected int staticFlag = PULL;
    /**
     * When true, a load-more gesture shows the no-more-data text and ends at once without calling
     * onLoadMoreRequest.
     */
    protected boolean noMoreData = false;

    protected View createFooterView(SuperSwipeRefreshLayout mSwipeRefresh) {
        // Inflated with no parent; the refresh layout receives the view through setFooterView.
        View footerView = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        // Starting state: arrow shown, spinner hidden.
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    protected View createHeaderView(SuperSwipeRefreshLayout mSwipeRefresh) {
        View headerView = LayoutInflater.from(mSwipeRefresh.getContext()).inflate(R.layout.layout_head, null);
        // Assigns the header fields that the pull listener relies on, so this must run before any
        // pull event.
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    protected void initPtrRefresh(PtrFrameLayout mPtrLayout) {
        // Does nothing unless the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).initPtrRefresh(mPtrLayout);
        }
    }

    /**
     * 刚开始进页面的时候 手动刷新
     */
    protected static class FirstRefreshRunnable implements Runnable {
        private SuperSwipeRefreshLayout mSwipeRefresh;
        private SuperSwipeRefreshLayout.OnPullRefreshListener mListener;

        public FirstRefreshRunnable(SuperSwipeRefreshLayout mSwipeRefresh, SuperSwipeRefreshLayout.OnPullRefreshListener mListener) {
            this.mSwipeRefresh = mSwipeRefresh;
            this.mListener = mListener;
        }

        @Override
        public void run() {
            // Calling onRefresh directly makes the first load take the same path as a pull gesture
            // when given mListener: status text, spinner, staticFlag = PULL and onRefreshRequest.
            mSwipeRefresh.setRefreshing(true);
            mListener.onRefresh();
        }
    }

    protected static class RefreshRunnable implements Runnable {
        private SuperSwipeRefreshLayout mSwipeRefresh;
        private ProgressBar mProgressBar;

        public RefreshRunnable(SuperSwipeRefreshLayout mSwipeRefresh, ProgressBar mProgressBar) {
            this.mSwipeRefresh = mSwipeRefresh;
            this.mProgressBar = mProgressBar;
        }

        @Override
        public void run() {
            // Ends a pull-refresh by hiding the header spinner and stopping the refreshing state.
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefresh.setRefreshing(false);
        }
    }

    protected static class LoadMoreRunnable implements Runnable {
        private SuperSwipeRefreshLayout mSwipeRefresh;
        private ProgressBar mFooterProgressBar;
        private ImageView mFooterImageView;

        public LoadMoreRunnable(SuperSwipeRefreshLayout mSwipeRefresh, ProgressBar mFooterProgressBar, ImageView mFooterImageView) {
            this.mSwipeRefresh = mSwipeRefresh;
            this.mFooterProgressBar = mFooterProgressBar;
            this.mFooterImageView = mFooterImageView;
        }

        @Override
        public void run() {
            // Ends a load-more: the footer arrow comes back, the spinner hides and loading stops.
            mFooterImageView.setVisibility(View.VISIBLE);
            mFooterProgressBar.setVisibility(View.GONE);
            mSwipeRefresh.setLoadMore(false);
            LogUtil.d("loader", "3");
        }
    }

    protected void setPullAndPush(SuperSwipeRefreshLayout mSwipeRefresh) {
        // Stored so that requestError can stop refresh and load-more later.
        mSuperSwipeRefreshLayout = mSwipeRefresh;
        // The header is created before the listener is set because the listener uses textView,
        // imageView and progressBar.
        mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
        mListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Marks the request as a pull before the hook runs, so the hook sees the current
                // value.
                staticFlag = PULL;
                onRefreshRequest();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull is far enough to refresh on release; the arrow then
                // turns 180 degrees and turns back to 0 if the user pulls back.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        };
        mSwipeRefresh.setOnPullRefreshListener(mListener);
        // The footer is created before the load-more listener, which uses the footer fields.
        mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With more data, it shows the loading state, sets staticFlag = PUSH and calls
                // onLoadMoreRequest.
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
                    // No request is made in this branch, so loading must be stopped here or the
                    // footer would stay in its loading state.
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
                // The footer arrow uses the opposite rotation to the header: 0 degrees when
                // release will load, 180 otherwise.
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
    }

    /**
     * 请求数据
     */
    protected void onRefreshRequest() {
    }

    /**
     * Empty hooks, like onRefreshRequest; the header and footer indicators stay on until
     * RefreshRunnable, LoadMoreRunnable or requestError resets them.
     */
    protected void onLoadMoreRequest() {
    }
}
