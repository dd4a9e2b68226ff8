/*
 * A settings screen with entries for about, version and a single login or logout button. onCreate
 * reads the stored token once and relabels the button for login when the token is empty. A click
 * on the button checks that same token: with no token it opens login, otherwise it asks the user
 * to confirm logout. Confirming blanks the four stored strings, closes the dialog, opens login and
 * finishes this screen.
 */
package org.jy.driving.ui.self;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<BaseView,BasePresenter> implements BaseView{

    @BindView(R.id.setting_about)
    LinearLayout mSettingAbout;
    @BindView(R.id.setting_version)
    LinearLayout mSettingVersion;
    @BindView(R.id.setting_btn)
    Button mSettingBtn;

    /**
     * Read once in onCreate and never refreshed, so both the button's label and its action follow
     * the value stored when the screen was created.
     */
    String token;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        token = ConfigManager.getStringSharedPreferences("token",BaseApplication.getInstance());

        // Only the empty case changes the label; with a non-empty token the button keeps the text
        // from the layout.
        if (token.isEmpty()) {
            mSettingBtn.setText("登录");
        }
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public String getMyTitle() {
        return "设置";
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    public BaseView createViewer() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    /**
     * Handles the three bound ids; the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.setting_about, R.id.setting_version, R.id.setting_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_about:
                AboutActivity.start(this,AboutActivity.class);
                break;
            case R.id.setting_version:
                VersionActivity.start(this,VersionActivity.class);
                break;
            case R.id.setting_btn:
                // This is the same empty-token test as in onCreate, so the button's action matches
                // its label.
                if (token.isEmpty()) {
                    LoginActivity.start(this);
                }else{

                    // The confirm callback clears user_name, user_phone, faceid and the
                    // token.
                    showTipDialog("确认退出？", "退出", 8, 17, true, new SettingActivityClickListener(this));

                }
                break;
        }
    }

    /** 退出 */
    void onLogoutConfirmed(View v) {
        // Logout writes empty strings instead of removing the keys. This matches the isEmpty check
        // that onCreate uses to detect a logged-out user.
        ConfigManager.setStringSharedPreferences("user_name","",BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_phone","",BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("faceid","",BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("token","",BaseApplication.getInstance());
        // The dialog is dismissed before finish, so it is closed while the activity is still
        // alive.
        disTipDialog();
        LoginActivity.start(this);
        finish();
    }
}
