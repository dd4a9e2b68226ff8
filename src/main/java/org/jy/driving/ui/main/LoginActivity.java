/*
 * Phone-and-code login screen. The user types a number, requests a verification code, then submits
 * number and code to LoginPresenter, which answers through onLoginSuccess or onLoginFail.
 * Requesting a code starts a handler-driven countdown that blocks further requests and makes the
 * number field unclickable until it runs out. Every resume wipes the stored token, user type and
 * user name. A successful login writes name, phone, id, face id and token back to shared
 * preferences, opens MainActivity and finishes. The request builders read that token and user id.
 */
package org.jy.driving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.presenter.LoginPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.NetUtil;

public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.login_NestedSV)
    NestedScrollView mLoginNestedSV;
    @BindView(R.id.login_exit)
    ImageView mLoginExit;
    @BindView(R.id.reg_tv)
    TextView mRegTv;
    @BindView(R.id.login_photo)
    EditText mLoginPhoto;
    @BindView(R.id.login_get_code)
    TextView mLoginGetCode;
    @BindView(R.id.login_photo_layout)
    TextInputLayout mLoginPhotoLayout;
    @BindView(R.id.login_code)
    EditText mLoginCode;
    @BindView(R.id.login_code_layout)
    TextInputLayout mLoginCodeLayout;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    private Unbinder unbinder;
    /**
     * False from sendCode until the countdown tick that reaches zero sets it back to true.
     */
    private boolean isTimes = true;//是否能获取验证码
    /**
     * Each counter counts calls for its own field. Every second call resets it to 0 and schedules
     * the delayed scroll.
     */
    int touch_photo = 0;//第一次输入手机
    int touch_code = 0;//第一次输入验证码


    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    /**
     * 获得验证码的倒计时
     */
    private int times = 60;
    /**
     * Created during construction on the main thread, so the countdown ticks it posts run on the
     * UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * One countdown tick. Trace from sendCode: the first run, at 0 ms, turns 60 into 59 and shows
     * "59秒后可重发". Run k shows 60-k, about k-1 seconds in. The 60th run, about 59 s in, reaches 0,
     * re-enables code requests and resets the label, and posts nothing further.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            times--;
            if (times < 1) {
                // The bound view fields are null after unbinder.unbind() in onDestroy, so a tick
                // that runs after that skips the views.
                if (mLoginPhoto != null) {
                    isTimes = true;
                    mLoginPhoto.setClickable(true);
                }
                if (mLoginGetCode != null) {
                    runOnUiThread(() -> resetGetCodeText());
                }
                // No new post is made on this branch, so the chain of ticks ends. This also drops
                // any copy still queued.
                mHandler.removeCallbacks(this);
            } else {
                if (mLoginGetCode != null) {
                    runOnUiThread(() -> showCountdownText());
                }
                //每秒执行一次
                mHandler.postDelayed(this, 1000);
            }
        }

        /**
         * 显示剩余时间
         */
        void showCountdownText() {
            mLoginGetCode.setText(times + "秒后可重发");
        }

        /**
         * 重置获得验证码文字
         */
        void resetGetCodeText() {
            mLoginGetCode.setText("验证码");
        }

    };

    /**
     * 输入框偏移
     */
    private void changeScrollView() {
        mLoginNestedSV.getHandler().postDelayed(new LoginActivityRunnable3(this), 300);
    }

    /**
     * 滚动至最底部
     */
    void scrollAfterKeyboardDelay() {
        scrollToBottom();
    }

    void scrollToBottom() {
        // Passes the viewport height as the y offset. NestedScrollView limits scrollTo to its
        // scroll range, so an offset past the end stops at the bottom.
        mLoginNestedSV.scrollTo(0, mLoginNestedSV.getHeight());
    }

    @Override
    protected boolean needShowBackIcon() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which reads the bound views. The returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initData();
        checkNet();
        //检查SD卡读写权限
        checkReadAndWriteSDPermission();
        mLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the code at 40 characters: pasting 45 keeps the first 40 and puts the
                // cursor at the end. The setText call re-enters this watcher with length 40, which
                // passes the check, so it does not loop.
                if (s.length() > 40) {
                    mLoginCode.setText(s.subSequence(0, 40));
                    mLoginCode.setSelection(40);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检查是否有网络
     */
    private boolean checkNet() {
        if (NetUtil.isNetworkAvailable(this)) {
            return true;
        } else {
            showToast("请检查网络设置");
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initData() {

        // Prefills the number saved by onLoginSuccess through setLastLoginName. A null or empty
        // value leaves the field blank.
        String lastLoginName = mPresenter.getLastLoginName(BaseApplication.getInstance());
        if (!TextUtils.isEmpty(lastLoginName)) mLoginPhoto.setText(lastLoginName);

        mRegTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UpdateUserActivity.class);
                startActivity(intent);
            }

        });
        mLoginPhoto.setOnTouchListener(new LoginActivityOnTouchListener(this));
        mLoginCode.setOnTouchListener(new LoginActivityOnTouchListener1(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from UpdateUserActivity, so each visit to
        // this screen drops the stored session. The success path finishes the activity rather than
        // resuming it.
        clearToken();
        clearUserName();
        refreshData();
    }

    private void clearToken() {
        // Writes empty strings rather than removing the keys, so later reads of token and user
        // type get "".
        ConfigManager.setStringSharedPreferences("token", "", BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_type", "", BaseApplication.getInstance());

    }

    private void clearUserName() {
        ConfigManager.setStringSharedPreferences("user_name", "", BaseApplication.getInstance());
    }


    @OnClick({R.id.login_exit, R.id.login_get_code, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退出
            case R.id.login_exit:
                // Removes any queued countdown tick before closing.
                mHandler.removeCallbacks(mRunnable);
                finish();
                break;
            //获取验证码
            case R.id.login_get_code:

                // While a countdown runs, isTimes is false and taps do nothing. With no number
                // entered, a toast asks for the account first.
                if (isTimes) {
                    if (!TextUtils.isEmpty(mLoginPhoto.getText())) {
                        sendCode();
                    } else {
                        showToast("请先输入账号");
                    }
                }
                break;
            //登录
            case R.id.login_btn:
                if (checkInput()) {
                    // Reached only when both fields are non-empty. Number and code are sent
                    // exactly as typed, without trimming.
                    mPresenter.loginPost(mLoginPhoto.getText().toString(), mLoginCode.getText().toString());
                }
                break;
        }
    }

    /**
     * One toast covers an empty number, an empty code, or both. Input made only of spaces counts
     * as non-empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mLoginPhoto.getText()) || TextUtils.isEmpty(mLoginCode.getText())) {
            showToast("用户名和密码不能为空");
            return false;
        }
        return true;
    }

    boolean onPhotoTouched(View v, MotionEvent event) {
        return onPhotoTouch(v, event);
    }

    boolean onCodeTouched(View v, MotionEvent event) {
        return onCodeTouch(v, event);
    }

    /**
     * Each call adds one, and the second call resets the count and runs changeScrollView: calls 1,
     * 2, 3, 4 scroll after 2 and 4. The false result, when passed back from a touch listener, lets
     * the EditText still handle the touch.
     */
    boolean onPhotoTouch(View v, MotionEvent event) {
        touch_photo++;
        if (touch_photo > 1) {
            touch_photo = 0;
            changeScrollView();
        }
        return false;
    }

    /**
     * Same counting as onPhotoTouch, with a separate counter, so touches on one field never
     * advance the other.
     */
    boolean onCodeTouch(View v, MotionEvent event) {
        touch_code++;
        if (touch_code > 1) {
            touch_code = 0;
            changeScrollView();
        }
        return false;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // isTimes is only true once the previous countdown has finished, so no second chain of
        // ticks is running here. Posting with 0 delay runs the first tick on the next pass of the
        // message loop.
        times = 60;
        mHandler.postDelayed(mRunnable, 0);
        // Together with isTimes=false, this holds off further code requests until the final tick
        // restores both.
        mLoginPhoto.setClickable(false);
        isTimes = false;
        mPresenter.getCode(mLoginPhoto.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns true, so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public String getMyTitle() {
        return "登录";
    }

    @Override
    public ILoginView createViewer() {
        return this;
    }

    @Override
    public void onLoginSuccess(UserModule module, String message) {
        // Saves the typed number, not the server's phone field, as the name initData prefills next
        // time.
        mPresenter.setLastLoginName(mLoginPhoto.getText().toString(), BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_name", module.getName(), BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_phone", module.getPhone(), BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_id", module.getUserId(), BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("faceid", String.valueOf(module.getFaceId()), BaseApplication.getInstance());
        // This is the token that CoursesApi, TrafficKnowledgeApi and UploadFaceImageApi read from
        // the "token" preference. onResume clears it again if this screen is shown later.
        ConfigManager.setStringSharedPreferences("token", module.getToken(), BaseApplication.getInstance());

        dismissProgress();
        // Opens MainActivity, then finishes this screen so that going back from the main screen
        // does not return here.
        Intent intent = new Intent();
        intent.setClass(this.getApplicationContext(), MainActivity.class);
        startActivity(intent);
        refreshData();
        showToast(message);
        finish();
    }

    @Override
    public void onLoginFail(String msg) {
        // This exact server message means the number is unknown and goes to registration; the
        // progress shown is dismissed on both paths.
        if (msg.equals("待注册")) {
            dismissProgress();
            startActivity(new Intent(LoginActivity.this, UpdateUserActivity.class));
        } else {
            showDialog(msg);
            dismissProgress();
        }
    }

}
