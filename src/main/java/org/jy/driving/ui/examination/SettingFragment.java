/*
 * Shows the settings screen with version, about, online class and a login/logout button. onResume
 * reads the stored token and labels the button by whether it is empty; onViewClicked reuses that
 * cached value to choose between opening login and asking to confirm logout. The confirmation
 * dialog gets a SettingFragmentClickListener built with this fragment, and onLogoutConfirmed wipes
 * the stored session values before switching to the login screen.
 */
package org.jy.driving.ui.examination;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseFragment;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.self.AboutActivity;
import org.jy.driving.ui.self.VersionActivity;
import org.jy.driving.util.ConfigManager;

public class SettingFragment extends BaseFragment<BaseView, BasePresenter> {


    @BindView(R.id.setting_version)
    LinearLayout mSettingVersion;
    @BindView(R.id.setting_about)
    LinearLayout mSettingAbout;
    @BindView(R.id.setting_btn)
    Button mSettingBtn;
    @BindView(R.id.setting_online)
    LinearLayout mSettingOnline;

    /**
     * Cached copy of the stored token, refreshed on every onResume; the click handler reads this
     * field, so it reflects the state when the screen last resumed.
     */
    String token;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class, so ButterKnife binds to it afterwards and the
        // unbinder is kept for onDestroyView.
        View view  = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so coming back from the login screen updates the button
        // without recreating the fragment: once login has stored a token, the label switches from
        // the login text to the logout text.
        token= ConfigManager.getStringSharedPreferences("token",BaseApplication.getInstance());
        if (token.isEmpty()){
            mSettingBtn.setText("登录");
        }else{
            mSettingBtn.setText("退出登录");
        }
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.setting_version, R.id.setting_about, R.id.setting_btn, R.id.setting_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_version:
                VersionActivity.start(getContext(), VersionActivity.class);
                break;
            case R.id.setting_about:
                AboutActivity.start(getContext(), AboutActivity.class);
                break;
            case R.id.setting_online:
                //在线课堂
                Intent intent2=new Intent(getContext(), WebViewActivity.class);
                // The course id is put as an int extra, so the receiving screen has to read it as
                // an int.
                intent2.putExtra("courseId",38);
                startActivity(intent2);
                break;
            case R.id.setting_btn:
                // An empty token opens the login screen directly; otherwise logout waits for the
                // confirm action in the dialog.
                if (token.isEmpty()) {
                    LoginActivity.start(getContext());
                    break;
                } else {
                    //退出登录
                    showTipDialog("确认退出？", "退出", 8, 17, true, new SettingFragmentClickListener(this));

                }
                break;
        }
    }

    /** 退出 */
    void onViewClick(View view) {
        onLogoutConfirmed(view);
    }

    /**
     * Clears the stored token, name, phone and faceid, then shows the login screen and finishes the host
     * activity so back does not return here.
     */
    void onLogoutConfirmed(View view) {
        ConfigManager.setStringSharedPreferences("token","",BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_name","",BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_phone","",BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("faceid","",BaseApplication.getInstance());
        disTipDialog();
        LoginActivity.start(getContext());
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    @Override
    public BasePresenter createPresenter() {
        // The presenter is constructed with this fragment, which also serves as its view through
        // createViewer.
        return new BasePresenter(this);
    }

    @Override
    public BaseView createViewer() {
        return this;
    }

    @Override
    protected void initView(View view) {

    }
}
