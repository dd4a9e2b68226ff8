/*
 * Feedback form with a contact field and a text body capped at 500 characters. A text watcher
 * keeps a remaining-character hint in step with the body and cuts off anything past the cap. The
 * submit button checks the contact and the body before sending both to the presenter. On
 * feedbackSuccess the form is reset, the screen closes and a success screen opens.
 */
package org.jy.driving.ui.self

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import java.util.regex.Pattern

import org.jy.driving.R
import org.jy.driving.presenter.FeedbackPresenter
import org.jy.driving.ui.BaseActivity

class FeedbackActivity : BaseActivity<IFeedbackView, FeedbackPresenter>(),IFeedbackView {

    override fun createPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun createViewer(): IFeedbackView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback)
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.feedback_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The remaining count is 500 minus the current length. Pasting up to 503
                // characters briefly shows -3, until the truncation below reruns this listener
                // with 500 characters and it shows 0.
                findViewById<TextView>(R.id.feedback_hint).text = ("还可以输入${500-s!!.length}个字")
                if (s.length > 500) {
                    findViewById<EditText>(R.id.feedback_content).setText(s.subSequence(0,500))
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // kept text.
                    findViewById<EditText>(R.id.feedback_content).setSelection(500)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        findViewById<Button>(R.id.feedback_submint).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // The contact passes if it is exactly 11 characters long or matches isEmail, and
                // the body must not be empty. When both checks fail, only the contact message is
                // shown.
                if((findViewById<EditText>(R.id.feedback_phone).text.length != 11 && !isEmail(findViewById<EditText>(R.id.feedback_phone).text.toString())) || findViewById<EditText>(R.id.feedback_content).text.toString() == ""){
                    if((findViewById<EditText>(R.id.feedback_phone).text.length != 11 && !isEmail(findViewById<EditText>(R.id.feedback_phone).text.toString()))){
                        showToast("请输入正确的手机号或者邮箱")
                    }else{
                        showToast("提交的内容不可以为空")
                    }
                }else{
                    mPresenter.postFeedback(findViewById<EditText>(R.id.feedback_phone).text.toString(), findViewById<EditText>(R.id.feedback_content).text.toString())

                }

            }
        })

    }

    override fun feedbackSuccess() {
        showToast("您的反馈已提交成功，感谢您对星途平台的支持!")
        findViewById<EditText>(R.id.feedback_content).setText("")
        findViewById<EditText>(R.id.feedback_phone).setText("")
        findViewById<TextView>(R.id.feedback_hint).text = ("还可以输入500个字")
        finish()
        FeelBackSuccessActivity.star(this)
    }

    override fun getMyTitle(): String {
        return "意见反馈"
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    /**
     * 判断是否为合法邮箱
     */
    fun isEmail(email: String): Boolean {
        val str = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w{2,3}){1,3})$"
        val p = Pattern.compile(str)
        val m = p.matcher(email)
        return m.matches()
    }


}
