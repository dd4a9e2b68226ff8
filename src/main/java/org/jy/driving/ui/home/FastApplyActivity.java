/*
 * Runs the quick sign-up form: name, school, phone and an SMS verification code, submitted through
 * FastApplyPresenter. The stored user_type preference picks the mode on entry. "2" turns the
 * screen into a read-only view with a success image, "1" fills the form from saved application
 * data, and any other value fills it from the user profile. Requesting a code starts a 60-second
 * countdown driven by mHandler and mRunnable, and isTimes blocks new requests until it ends. A
 * submit sends the school code from the intent or the saved application, or the typed school name
 * when no code is known.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ApplyInfoModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.presenter.FastApplyPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.LogUtil;

public class FastApplyActivity extends BaseActivity<IFastApplyView, FastApplyPresenter>
        implements IFastApplyView {

    @BindView(R.id.apply_name)
    EditText mApplyName;
    @BindView(R.id.apply_school)
    EditText mApplySchool;
    @BindView(R.id.apply_phone)
    EditText mApplyPhone;
    @BindView(R.id.apply_code)
    EditText mApplyCode;
    @BindView(R.id.apply_code_get)
    TextView mApplyCodeGet;
    @BindView(R.id.apply_submit)
    Button mApplySubmit;
    @BindView(R.id.apply_code_ll)
    LinearLayout mApplyCodeLl;
    @BindView(R.id.apply_code_underline)
    View mApplyCodeUnderline;
    @BindView(R.id.apply_success_img)
    ImageView mApplySuccessImg;

    private static final String SCHOOL_CODE = "school_code";
    private static final String SCHOOL_NAME = "school_name";
    /**
     * Set from the intent and overwritten by showApplyInfo. If it is empty at submit time, the
     * typed school name is sent instead.
     */
    private String insCode = "";
    private String name = "";

    /**
     * True while a new code may be requested. It is false from sendCode until the countdown
     * reaches 0.
     */
    private boolean isTimes = true;
    /**
     * Seconds left in the countdown.
     */
    private int times = 60;
    private Handler mHandler = new Handler();
    // Resend countdown for the verification code, ticking once per second
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The decrement comes first, so a countdown started at 60 shows 59 on its first run.
            // It finishes on the 60th run, about 59 s later, when times reaches 0.
            times--;
            if (times < 1) {
                isTimes = true;
                mApplyPhone.setClickable(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mApplyCodeGet.setText("验证码");
                    }
                });
                // Removes any pending post of this runnable, so the countdown stops here.
                mHandler.removeCallbacks(this);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mApplyCodeGet.setText(times + "秒后可重发");
                    }
                });
                // The runnable re-posts itself each second, and nothing else schedules the next
                // tick.
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public static void start(Context context, String inscode, String name) {
        Intent intent = new Intent(context, FastApplyActivity.class);
        intent.putExtra(SCHOOL_CODE, inscode);
        intent.putExtra(SCHOOL_NAME, name);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "一键报名";
    }

    @Override
    public FastApplyPresenter createPresenter() {
        return new FastApplyPresenter();
    }

    @Override
    public IFastApplyView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        insCode = getIntent().getStringExtra(SCHOOL_CODE);
        name = getIntent().getStringExtra(SCHOOL_NAME);
        // A missing or empty name leaves the school field as the layout shows it.
        if (name != null && !name.isEmpty()) {
            mApplySchool.setText(name);
        }

        LogUtil.d("userType", ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()));

        // "2" locks the form: the code row, submit button and underline are hidden, the success
        // image is shown, and the three text fields stop taking focus, so the filled values are
        // for display only.
        if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()).equals("2")) {
            mApplyCodeLl.setVisibility(View.GONE);
            mApplySubmit.setVisibility(View.GONE);
            mApplyCodeUnderline.setVisibility(View.GONE);
            mApplySuccessImg.setVisibility(View.VISIBLE);

            mApplyName.setFocusable(false);
            mApplyName.setFocusableInTouchMode(false);
            mApplySchool.setFocusable(false);
            mApplySchool.setFocusableInTouchMode(false);
            mApplyPhone.setFocusable(false);
            mApplyPhone.setFocusableInTouchMode(false);
        }
        // Only "1" loads saved application data. Every other value, "2" included, loads the user
        // profile.
        if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()).equals("1")) {
            mPresenter.getApplyInfo();
        } else {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void successApply() {
        showToast("报名成功");
        finish();
    }

    @Override
    public void showApplyInfo(ApplyInfoModule result) {
        mApplyName.setText(result.getName());
        mApplySchool.setText(result.getInsName());
        mApplyPhone.setText(result.getPhone());
        // Taking the school code from the saved application means a later submit sends that code
        // rather than the school name text.
        insCode = result.getInsCode();
        name = result.getName();
    }

    @Override
    public void showUserInfo(UserInfoModule result) {
        mApplyName.setText(result.getName());
        mApplySchool.setText(result.getInsName());
        mApplyPhone.setText(result.getPhone());
    }

    @OnClick({R.id.apply_code_get, R.id.apply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_code_get:
                if (isTimes) {
                    // Exactly 11 characters are required, and their content is not checked.
                    if (mApplyPhone.getText().length() == 11) {
                        sendCode();
                    } else {
                        showToast("请先输入正确的手机号");
                    }
                }
                break;
            case R.id.apply_submit:
                // Appending "" turns each Editable into a String. With a known school code, the
                // code is sent and the school name argument is empty. Without one, the code
                // argument is empty and the typed school name is sent.
                if (mApplyCode.getText().length() < 1) {
                    showToast("验证码不能为空");
                } else if (insCode == null || insCode.isEmpty()) {
                    mPresenter.postFastApply(mApplyName.getText() + "", "", mApplyPhone.getText() + "", mApplyCode.getText() + "", mApplySchool.getText()+"");
                } else {
                    mPresenter.postFastApply(mApplyName.getText() + "", insCode, mApplyPhone.getText() + "", mApplyCode.getText() + "", "");
                }
                break;
        }
    }

    private void sendCode() {
        // Resetting to 60 and posting with no delay shows the first tick at once, and the
        // presenter's code request goes out in the same call.
        times = 60;
        mHandler.postDelayed(mRunnable, 0);
        mPresenter.getCode(mApplyPhone.getText() + "");
        mApplyPhone.setClickable(false);
        isTimes = false;
    }
}
