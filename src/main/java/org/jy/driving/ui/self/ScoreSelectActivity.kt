/*
 * Shows a choice between two subjects, taken from one string split on "、", and returns the chosen
 * one to the caller. Checking a radio button immediately puts the subject into the SUBJECT extra,
 * sets result code 1003 (subjectResult) and finishes. The close button finishes with no result
 * set.
 */
package org.jy.driving.ui.self

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup

import kotlinx.android.synthetic.main.activity_subscribe_select.*
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.IBaseView

class ScoreSelectActivity: BaseActivity<IBaseView, BasePresenter<IBaseView>>(), IBaseView, RadioGroup.OnCheckedChangeListener {

    override fun getMyTitle(): String {
        return ""
    }

    override fun createPresenter(): BasePresenter<IBaseView> {
        return BasePresenter()
    }

    override fun createViewer(): IBaseView {
        return this
    }

    companion object {
        val SUBJECT = "subject"
        val subjectResult = 1003
    }

    /**
     * Holds both subject names; onCheckedChanged splits it again, so its order must match the two
     * radio buttons.
     */
    private var subjectText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribe_select)
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun needTranslucentStatusBar(): Boolean {
        return false
    }

    private fun initView() {
        subjectText = "科目二、科目三"
        subscribing_select_0.text = subjectText.split("、")[0]
        subscribing_select_1.text = subjectText.split("、")[1]
        subscribing_select_rg.setOnCheckedChangeListener(this)
        subscribing_select_close.setOnClickListener {
            finish()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var subject = ""
        // An id matching neither button leaves subject empty, yet a result is still returned.
        when (checkedId) {
            R.id.subscribing_select_0 -> {
                subject = subjectText.split("、")[0]
            }
            R.id.subscribing_select_1 -> {
                subject = subjectText.split("、")[1]
            }
        }
        val intent = Intent(this, ScoreSelectActivity::class.java)
        intent.putExtra(SUBJECT, subject)
        setResult(subjectResult, intent)
        finish()
    }
}
