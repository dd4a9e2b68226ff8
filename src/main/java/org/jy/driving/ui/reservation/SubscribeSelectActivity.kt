/*
 * Lets the user choose one of two subjects packed into a single "、"-separated string received as
 * SUBJECT_ALL. Checking a radio button sends the chosen part back under SUBJECT with result code
 * 1003 and finishes. The close button finishes without setting a result, so the caller's
 * onActivityResult ignores it.
 */
package org.jy.driving.ui.reservation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import kotlinx.android.synthetic.main.activity_subscribe_select.*
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView

/*
 * 选择科目
 * */
class SubscribeSelectActivity : BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView, RadioGroup.OnCheckedChangeListener {
    override fun getMyTitle(): String = ""

    override fun createPresenter(): BasePresenter<IBaseView> = BasePresenter()

    override fun createViewer(): IBaseView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribe_select)
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun needTranslucentStatusBar(): Boolean = false

    private var subjectText: String = ""
    private fun initView() {
        // The caller starts this screen only when the split gives more than one part, so indexes 0
        // and 1 are expected to exist.
        subjectText = intent.getStringExtra(SUBJECT_ALL)
        // With an empty string, neither the radio listener nor the close button is wired.
        if (subjectText != "") {
            subscribing_select_0.text = subjectText.split("、")[0]
            subscribing_select_1.text = subjectText.split("、")[1]
            subscribing_select_rg.setOnCheckedChangeListener(this)
            subscribing_select_close.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An id that matches neither button leaves subject as an empty string.
        var subject = ""
        when (checkedId) {
            org.lanlenex.driving.R.id.subscribing_select_0 -> subject = subjectText.split("、")[0]
            org.lanlenex.driving.R.id.subscribing_select_1 -> subject = subjectText.split("、")[1]
        }
        // This intent is never started; it only carries the SUBJECT extra back through setResult.
        val intent = Intent(this, SubscribeCourseActivity::class.java)
        intent.putExtra(SUBJECT, subject)
        setResult(subjectResult, intent)
        finish()
    }

    companion object {
        val SUBJECT_ALL = "subject_all"
        val SUBJECT = "subject"
        /**
         * 1003 is the code SubscribeCourseActivity.onActivityResult checks for.
         */
        val subjectResult = 1003
    }
}
