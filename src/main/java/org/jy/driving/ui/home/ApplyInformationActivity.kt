/*
 * Collects an applicant's name, ID card number, phone and SMS code, checks them locally, and
 * passes them to the presenter to create an apply order. The pay type, class type id and inscode
 * that go with them come from the Intent built by start. A non-null order returned through
 * showOrder opens WXPayEntryActivity. The send-code button starts a 60-second countdown: a
 * Runnable posted to mHandler reposts itself each second, and isTimes blocks new sends until the
 * countdown finishes.
 */
package org.jy.driving.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import kotlinx.android.synthetic.main.activity_apply_information.*
import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.presenter.ApplyInformationPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.ConfigManager
import org.jy.driving.util.IDCardUtil
import org.jy.driving.wxapi.WXPayEntryActivity

class ApplyInformationActivity : BaseActivity<IApplyInformationView, ApplyInformationPresenter>(), IApplyInformationView {
    override fun createPresenter(): ApplyInformationPresenter {
        return ApplyInformationPresenter()
    }

    override fun createViewer(): IApplyInformationView {
        return this
    }

    companion object {
        private var payTypeTag = "pay_type_tag"
        private var classTypeIdTag = "class_type_id_tag"
        private var inscodeTag = "inscode_tag"
        /**
         * Puts the three values under the companion keys, and init reads them back by the same
         * keys.
         */
        fun start(context: Context, payType: String, classTypeId: String, inscode: String) {
            val intent: Intent = Intent(context, ApplyInformationActivity::class.java)
            intent.putExtra(payTypeTag, payType)
            intent.putExtra(classTypeIdTag, classTypeId)
            intent.putExtra(inscodeTag, inscode)
            context.startActivity(intent)
        }
    }

    private var payType: String = ""
    private var classTypeId: String = ""
    private var inscode: String = ""

    override fun getMyTitle(): String {
        return "填写信息"
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_apply_information)
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        inscode = intent.getStringExtra(inscodeTag)
        classTypeId = intent.getStringExtra(classTypeIdTag)
        payType = intent.getStringExtra(payTypeTag)
        // Pre-fills the phone field with the login name last saved in shared preferences.
        apply_info_phone.setText(ConfigManager.getStringSharedPreferences("lastLoginName", BaseApplication.getInstance()))
        apply_info_code_send.setOnClickListener {
            // Only the length of 11 is checked, not the digits. While a countdown runs (isTimes
            // false), taps do nothing and show no message.
            if (apply_info_phone.text.length == 11) {//手机号是否正确
                if (isTimes) {//是否在计时中
                    sendCode()
                }
            } else {
                showToast("请输入正确的手机号")
            }
        }
        apply_info_submit.setOnClickListener {
            // The checks run in order and only the first failure shows a toast. For example, a
            // valid name with a bad ID number stops at the ID check, so the phone and code are
            // never looked at.
            if (apply_info_name.text.length < 2) {
                showToast("请输入正确的姓名")
            } else if (!IDCardUtil.is18ByteIdCardComplex(apply_info_id_card.text.toString())) {
                showToast("请输入正确的身份证号")
            } else if (apply_info_phone.text.length != 11) {
                showToast("请输入正确的手机号")
            } else if (apply_info_code.text.toString().length == 0) {
                showToast("请输入验证码")
            } else {
                mPresenter.postApplyOrder(apply_info_phone.text.toString(), apply_info_code.text.toString(), apply_info_id_card.text.toString(), apply_info_name.text.toString(), inscode, classTypeId, payType)
            }
        }
    }

    /**
     * A null result means no order was created, so nothing happens.
     */
    override fun showOrder(result: ApplyOrderModule?) {
        if (null != result) {
            WXPayEntryActivity.start(this, result)
        }
    }
    /**
     * True when no countdown is running. sendCode sets it to false, and the runnable sets it back
     * once times drops below 1.
     */
    var isTimes: Boolean = true
    var times = 60
    val mHandler = Handler()
    /**
     * Each run decrements times before showing it, so starting from 60 the label reads 59, 58 and
     * so on. When times reaches 0, the label is restored and the runnable returns without
     * reposting, which ends the countdown.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            --times
            if (times < 1) {
                if (null != apply_info_phone) {
                    isTimes = true
                }
                if (null != apply_info_code_send) {
                    runOnUiThread {
                        apply_info_code_send.text = "发送验证码"
                    }

                }
                mHandler.removeCallbacks(this)
                return
            } else {
                if (null != apply_info_code_send) {
                    runOnUiThread {
                        apply_info_code_send.text = "${times}秒后可重发"
                    }
                }
            }
            // Reposting with a one-second delay is what makes the countdown tick.
            mHandler.postDelayed(this, 1000)
        }
    }

    private fun sendCode() {
        // Resetting to 60 here makes every new countdown start from the full value, even if an
        // earlier one ended early.
        times = 60
        mHandler.postDelayed(mRunnable, 0)
        isTimes = false
        mPresenter.getCode(apply_info_phone.text.toString())
    }
}
