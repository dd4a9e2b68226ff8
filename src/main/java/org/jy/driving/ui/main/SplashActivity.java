/*
 * Decides where the app goes after launch, based on the presenter's version check. showUpdate
 * offers a newer version, while upDateError waits SPLASH_DELAY ms before moving on. All delayed
 * work goes through mHandler, so skipping and onDestroy can cancel it together. Every path to the
 * main screen ends in goMain, whose isFinishing check stops a second trigger from opening it
 * twice.
 */
package org.jy.driving.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import org.jy.driving.R;
import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.presenter.SplashPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.TipDialog;

/**
 * Launcher screen: checks for a newer version; offers the update or goes on to the main screen.
 */
public class SplashActivity extends BaseActivity<ISplashView, SplashPresenter> implements ISplashView {
    /**
     * Milliseconds to wait in upDateError before moving on: 2000, so two seconds.
     */
    private static final int SPLASH_DELAY = 2000;
    private final Handler mHandler = new Handler();
    private TipDialog mUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        findViewById(R.id.splash_skip).setOnClickListener(new SplashActivityOnClickListener(this));
        // The answer arrives later through showUpdate or upDateError.
        mPresenter.getUpdateVersion();
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public ISplashView createViewer() {
        return this;
    }

    @Override
    public void showUpdate(UpdateVersionModule verBen) {
        mUpdateDialog = new TipDialog(this);
        mUpdateDialog.setTitle("发现新版本 " + verBen.getClientVersion());
        mUpdateDialog.setTip(verBen.getDescription());
        mUpdateDialog.setBtnText("以后再说", "立即更新");
        // Back and outside taps can't close the dialog, so the user must choose one of its two
        // buttons.
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.setCancelBtnListener(new SplashActivityOnClickListener2(this, verBen));
        mUpdateDialog.setOkBtnListener(new SplashActivityOnClickListener1(this, verBen));
        mUpdateDialog.show();
    }

    @Override
    public void upDateError() {
        mHandler.postDelayed(new SplashActivityRunnable1(this), SPLASH_DELAY);
    }

    /** 立即更新 */
    void onUpdateNowClicked(UpdateVersionModule verBen, View view) {
        mUpdateDialog.dismiss();
        // Leaves for the download screen and finishes, so the main screen is not opened on this
        // path.
        DownAPKActivity.start(this, verBen.getDownloadUrl());
        finish();
    }

    /** 跳过 */
    void onSkipClicked(View view) {
        // A null token removes every pending runnable, so the delayed one from upDateError can't
        // run after the skip.
        mHandler.removeCallbacksAndMessages(null);
        goMain();
    }

    void goMainAfterUpdateError() {
        goMain();
    }

    /** 以后再说 */
    void onUpdateLaterClicked(UpdateVersionModule verBen, View view) {
        mUpdateDialog.dismiss();
        // Posted instead of run directly, so it runs on a later pass of the main loop after this
        // click handler returns.
        mHandler.post(new SplashActivityRunnable2(this));
    }

    void goMainAfterUpdateLater() {
        goMain();
    }

    private void goMain() {
        // Once finish has been called, later calls do nothing; for example, a skip followed by a
        // pending runnable opens MainActivity only once.
        if (!isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending runnable, so nothing tries to open the main screen from a destroyed
        // splash.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
