/*
 * Form for looking up a mock exam score. It takes an 18-digit ID number, a typed code checked
 * against a code image, and a subject picked in ScoreSelectActivity and returned through
 * onActivityResult. checkClick validates the input, saves the ID under the "idCard" preference and
 * opens VirtualScoreActivity with the subject text and the ID. Keyboard actions move focus from
 * the ID field to the code field, and on the code field they submit.
 */
package org.jy.driving.ui.self

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

import kotlinx.android.synthetic.main.activity_self_score.*
import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.presenter.SelfScorePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.ConfigManager
import org.jy.driving.util.IDCardUtil
import org.jy.driving.util.LogUtil
import org.jy.driving.util.NumToChain

class SelfScoreActivity : BaseActivity<ISelfScoreView, SelfScorePresenter>(), ISelfScoreView {

    override fun getMyTitle(): String {
        return "模拟成绩查询"
    }

    override fun createPresenter(): SelfScorePresenter {
        return SelfScorePresenter()
    }

    override fun createViewer(): ISelfScoreView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    private val idCardSave = "idCard"
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_self_score)
        super.onCreate(savedInstanceState)
        // Prefills the ID field with the last ID that passed validation.
        self_score_id.setText(ConfigManager.getStringSharedPreferences(idCardSave, BaseApplication.getInstance()))
        self_score_code.setOnClickListener {
            // Tapping the code image clears its bitmap and invalidates it, so the view draws
            // again.
            self_score_code.clearBitmap()
            self_score_code.invalidate()
        }
        self_score_subject_btn.setOnClickListener {
            // Request code 1000, but onActivityResult checks only the result code.
            startActivityForResult(Intent(this, ScoreSelectActivity::class.java), 1000)
        }
        self_score_submit.setOnClickListener { checkClick() }
        self_score_id.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                self_score_id.clearFocus()
                self_score_code_tv.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        self_score_code_tv.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                checkClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    fun checkClick() {
        // Both checks must pass: a valid 18-digit ID and a code matching the image's code,
        // ignoring case (for example "ab3k" matches "AB3K").
        if (IDCardUtil.is18ByteIdCardComplex(self_score_id.text.toString())
                && self_score_code_tv.text.toString().toUpperCase() == self_score_code.getCode().toUpperCase()) {
            // The ID is saved only after it validates, so the next visit prefills it.
            ConfigManager.setStringSharedPreferences(idCardSave, self_score_id.text.toString(), BaseApplication.getInstance())
            VirtualScoreActivity.start(this, self_score_subject.text.toString(), self_score_id.text.toString())
        } else {
            if (!IDCardUtil.is18ByteIdCardComplex(self_score_id.text.toString())) {
                showToast("请输入正确的身份证号")
            } else if (self_score_code_tv.text.toString() != self_score_code.getCode()) {
                showToast("请输入正确的验证码")
            } else {
                showToast("请检查您的的输入")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result carrying ScoreSelectActivity.subjectResult is accepted; a null data Intent
        // then throws at data!!.
        if (resultCode == ScoreSelectActivity.subjectResult) {
            var subject = data!!.getStringExtra(ScoreSelectActivity.SUBJECT)
            self_score_subject.text = subject
            // Logs the number that NumToChain.chainToNum maps the subject to, or "null" when the
            // subject has no entry.
            LogUtil.d("score", "${NumToChain.chainToNum.get(subject)}")
        }
    }
}
