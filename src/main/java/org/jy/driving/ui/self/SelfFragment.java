/*
 * Profile tab that shows either a login prompt or the signed-in user's name, study-time counters
 * and photo, and routes taps to the profile sub-screens. The counters are read from
 * ConfigManager's stored user, and SelfPresenter.getUserInfo is asked for fresh data, which comes
 * back through showUserInfo. That request is made on view creation, resume, unhide and two
 * EventBus string messages, each time only if a token is stored (the POST_MESSAGE handler does not
 * check). Tapping the head image opens UploadActivity for a result, and a returned Uri becomes a
 * File passed to postHeader. EventBus registration and ButterKnife binding both span onCreateView
 * to onDestroyView.
 */
package org.jy.driving.ui.self;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.util.StringUtils;
import org.jy.driving.base.view.CircleImageView;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.presenter.SelfPresenter;
import org.jy.driving.ui.BaseFragment;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.FileUtil;

/**
 * 我的
 */
public class SelfFragment extends BaseFragment <ISelfView ,SelfPresenter>implements ISelfView {
    @BindView(R.id.self_head_img)
    CircleImageView mSelfHeadImg;
    @BindView(R.id.self_user)
    LinearLayout mSelfUser;
    @BindView(R.id.self_set)
    LinearLayout mSelfSet;
    @BindView(R.id.self_user_name)
    TextView mSelfUserName;
    @BindView(R.id.self_course)
    LinearLayout mSelfCourse;

    @BindView(R.id.self_comment)
    LinearLayout mSelfComment;

    @BindView(R.id.self_collection)
    LinearLayout mSelfCollection;
    @BindView(R.id.self_order)
    LinearLayout mSelfOrder;
    @BindView(R.id.totle_time)
    TextView mTotleTime;
    @BindView(R.id.time_ok)
    TextView mTimeOk;
    @BindView(R.id.time_no)
    TextView mTimeNo;

    @BindView(R.id.self_reservation)
    LinearLayout mSelfReservation;

    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.time_no_jianguan)
    TextView mTimeNoJianguan;

    @BindView(R.id.time_four_ok)
    TextView mTimeFourOk;

    @BindView(R.id.time_four_jianguan_no)
    TextView mTimeFourJianguanNo;

    @BindView(R.id.time_four_no)
    TextView mTimeFourNo;

    /**
     * Assigned in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.fm_title)
    TextView mFmTitle;
    @BindView(R.id.rl_general_header)
    RelativeLayout mRlGeneralHeader;


    @Override
    public SelfPresenter createPresenter() {
        return new SelfPresenter(this);
    }

    @Override
    public ISelfView createViewer() {
        return this;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self;
    }

    /**
     * EventBus dispatches by parameter type, so every posted String reaches both this method and
     * notifyHeader; here only "POST_MESSAGE" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSiez(String message) {
        if (message.equals("POST_MESSAGE")) {
            mPresenter.getUserInfo();
        }
    }

    /**
     * On "put_head_success", no stored token resets the name to the login prompt without fetching,
     * while a token shows the stored user name and reloads the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void notifyHeader(String message) {
        if (message != null && message.equals("put_head_success")) {
            if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                mSelfUserName.setText("点击登录");

            } else {
                mSelfUserName.setText("欢迎您~" + ConfigManager.getStringSharedPreferences("user_name", BaseApplication.getInstance()));
                mPresenter.getUserInfo();
            }
        }
    }

    /**
     * requestCode is not checked, so any result with resultCode 3 is read as the picked image Uri
     * under the extra "key".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            setImg((Uri) data.getParcelableExtra("key"));
        }
    }

    private void setImg(Uri uri) {
        if (uri != null) {
            // The Uri is resolved to a path through FileUtil so the presenter receives a File to
            // upload; a null Uri sends nothing.
            File file = new File(FileUtil.getPath(mContext, uri));
            mPresenter.postHeader(file);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound after the base class supplies the root view, so the @BindView fields
        // stay null until this method returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties the subscriptions to the view's
        // lifetime, so handlers that write to bound views do not run while those views are
        // unbound.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbind, so no event handler can reach the views after they
        // are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment shown again through show/hide gets this callback rather than onResume, so the
        // user info is reloaded here when the tab becomes visible.
        if (!hidden) {
            mPresenter.getUserInfo();
        }
        super.onHiddenChanged(hidden);
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        // Only a stored, non-empty token leads to a fetch; logged-out users keep the placeholder
        // values.
        if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            mPresenter.getUserInfo();
        }
        super.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFmTitle.setText("我的");
        // 0x0 is a fully transparent colour, so the header shows whatever lies behind it.
        mRlGeneralHeader.setBackgroundColor(0x0);
        // With no token every counter shows a 0-minute placeholder and the name line invites
        // login.
        if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            mSelfUserName.setText("点击登录");
            mTotleTime.setText("总学时：0分钟");
            mTimeOk.setText("已学学时：0分钟");
            mTimeNo.setText("未完成学时：0分钟");

            mTimeNoJianguan.setText("科目一监管有效学时:0分钟");

            mTimeFourOk.setText("科目四学时：0分钟");
            mTimeFourNo.setText("科目四已学：0分钟");

            mTimeFourJianguanNo.setText("科目四监管有效学时:0分钟");

        } else {
            mSelfUserName.setText("欢迎您~" + ConfigManager.getStringSharedPreferences("user_name", BaseApplication.getInstance()));
            // Totals are shown as stored, but finished and supervised-valid times are divided by
            // 60 before the minute label, so a stored 3600 shows as 60.
            mTotleTime.setText("总学时：" + ConfigManager.getUser().getTotaltime() + "分钟");
            mTimeOk.setText("科目一学时：" + ConfigManager.getUser().getTotaltimePart1() + "分钟");
            mTimeNo.setText("科目一已学：" + ConfigManager.getUser().getFinishPart1() / 60 + "分钟");

            mTimeFourOk.setText("科目四学时：" + ConfigManager.getUser().getTotaltimePart4() + "分钟");
            mTimeFourNo.setText("科目四已学：" + ConfigManager.getUser().getFinishPart4() / 60 + "分钟");

            mTimeNoJianguan.setText("科目一监管有效学时:" + ConfigManager.getUser().getKm1Validtime() / 60 + "分钟");

            mTimeFourJianguanNo.setText("科目四监管有效学时:" + ConfigManager.getUser().getKm4Validtime() / 60 + "分钟");

            // The head image is loaded only when the stored user has a non-empty photo; otherwise
            // the layout's default stays.
            if (!StringUtils.isEmpty(ConfigManager.getUser().getPhoto())) {
                Glide.with(mContext).load(ConfigManager.getUser().getPhoto()).into(mSelfHeadImg);
            }
        }

        // The values above come from the stored user; this asks for fresh ones, which arrive
        // through showUserInfo.
        if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            mPresenter.getUserInfo();
        }
        // The icon starts as no_message and is switched by showUserInfo according to the unread
        // count.
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.no_message);
    }

    @SuppressLint("NewApi")
    @OnClick({2131755389, 2131755414, 2131755418, 2131755419, 2131755420, 2131755421, 2131755422, 2131755433,
            2131755415, 2131755390, 2131755431, 2131755432, 2131755423, 2131755417})
    public void onViewClicked(View view) {
        // Settings opens without a login check. Every other id continues to the token check.
        switch (view.getId()) {
            case R.id.self_set:
                SettingActivity.start(mContext, SettingActivity.class);
                return;
            default:
                break;
        }
        // With no stored token, any tap other than settings opens LoginActivity instead of its
        // target screen.
        if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            // Ids with no matching case fall through and do nothing.
            switch (view.getId()) {
                case R.id.self_user:
                    UserActivity.start(mContext, UserActivity.class);
                    break;
                case R.id.self_head_img:
                    Intent intent  = new Intent(mContext, UploadActivity.class);
                    // Request code 100 is not checked later; onActivityResult acts on the result
                    // code alone.
                    startActivityForResult(intent, 100);
                    // The upload screen enters with its own animation, and 0 leaves this screen
                    // without an exit animation.
                    getActivity().overridePendingTransition(R.anim.upload_activity_open, 0);
                    break;
                case R.id.iv_right:
                    MessagesActivity.start(mContext, MessagesActivity.class);
                    break;
                case R.id.self_feelback:
                    FeedbackActivity.start(mContext, FeedbackActivity.class);
                    break;
                case R.id.self_course:
                    CourseActivity.start(mContext, CourseActivity.class);
                    break;
                case R.id.self_comment:
                    CommentActivity.start(mContext, CommentActivity.class);
                    break;
                case R.id.self_collection:
                    LikeActivity.start(mContext, LikeActivity.class);
                    break;
                case R.id.self_order:
                    OrderActivity.start(mContext, OrderActivity.class);
                    break;
                case R.id.self_reservation:
                    SelfReservationActivity.start(mContext, SelfReservationActivity.class);
                    break;
                case R.id.self_local:
                    ShowLocalActivity.start(mContext, ShowLocalActivity.class);
                    break;
                case R.id.self_apply:
                    SelfApplyActivity.start(mContext, SelfApplyActivity.class);
                    break;
                case R.id.self_score:
                    SelfScoreActivity.start(mContext, SelfScoreActivity.class);
                    break;
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoModule module) {
        // The name and counters are read again from ConfigManager's stored user, not from module,
        // which supplies only the photo and the unread count.
        mSelfUserName.setText("欢迎您~" + ConfigManager.getStringSharedPreferences("user_name", BaseApplication.getInstance()));
        mTotleTime.setText("总学时：" + ConfigManager.getUser().getTotaltime() + "分钟");
        mTimeOk.setText("科目一学时：" + ConfigManager.getUser().getTotaltimePart1() + "分钟");
        mTimeNo.setText("科目一已学：" + ConfigManager.getUser().getFinishPart1() / 60 + "分钟");

        mTimeFourOk.setText("科目四学时：" + ConfigManager.getUser().getTotaltimePart4() + "分钟");

        mTimeFourNo.setText("科目四已学：" + ConfigManager.getUser().getFinishPart4() / 60 + "分钟");

        mTimeNoJianguan.setText("科目一监管有效学时:" + ConfigManager.getUser().getKm1Validtime() / 60 + "分钟");

        mTimeFourJianguanNo.setText("科目四监管有效学时:" + ConfigManager.getUser().getKm4Validtime() / 60 + "分钟");

        // The photo comes from module here, while onViewCreated uses the stored user's photo.
        if (!StringUtils.isEmpty(module.getPhoto())) {
            Glide.with(mContext).load(module.getPhoto()).into(mSelfHeadImg);
        }

        // An unread count above 0 shows the message icon; 0 or less shows no_message.
        if (module.getUnReadMessageCount() > 0) {
            mIvRight.setImageResource(R.drawable.message);
        } else {
            mIvRight.setImageResource(R.drawable.no_message);
        }
    }

    /**
     * A null result leaves the current head image unchanged.
     */
    @Override
    public void showUpLoadSuccess(String module) {
        // The upload answers with the new photo's URL.
        if (module != null) {
            Glide.with(mContext).load(module).into(mSelfHeadImg);
        }
    }
}
