/*
 * Shows one coach review chosen by evaluateId. Callers open the screen with start(), which puts
 * the id into the Intent. onCreate reads it back and asks the presenter for the review. The
 * presenter answers through showSelfCoachComment, which fills the coach name, the schedule lines,
 * the star rating and the review text.
 */
package org.jy.driving.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_self_coach_comment.*
import org.jy.driving.R
import org.jy.driving.module.db_module.SelfCoachCommentModule
import org.jy.driving.presenter.SelfCoachCommentPresenter
import org.jy.driving.ui.BaseActivity

class SelfCoachCommentActivity : BaseActivity<ISelfCoachCommentView, SelfCoachCommentPresenter>(), ISelfCoachCommentView {
    override fun getMyTitle(): String {
        return "查看点评"
    }

    override fun createPresenter(): SelfCoachCommentPresenter {
        return SelfCoachCommentPresenter()
    }

    override fun createViewer(): ISelfCoachCommentView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    companion object {
        /**
         * Intent extra key shared by start() and onCreate.
         */
        val EVALUATE_Id = "evaluateId"
        fun start(context: Context, evaluateId: String) {
            var starter = Intent(context, SelfCoachCommentActivity::class.java).apply {
                putExtra(EVALUATE_Id, evaluateId)
            }
            context.startActivity(starter)
        }
    }


    private var evaluateId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_self_coach_comment)
        super.onCreate(savedInstanceState)

        evaluateId = intent.getStringExtra(EVALUATE_Id)
        // The request is sent only after the content view and the base class's onCreate are in
        // place.
        mPresenter.getSelfCoachComment(evaluateId)

    }

    override fun showSelfCoachComment(result: SelfCoachCommentModule?) {
        // A null result throws NullPointerException here, before any view is filled.
        self_comment_name.text = result!!.coachName
        // Schedule name on the first line, then the date and times on the second, separated by a
        // space.
        self_comment_des.text = "${result.scheduleName}\n${result.scheduledate} ${result.times}"
        // overall is converted to Float for the star widget.
        self_comment_star.setStar(result.overall.toFloat())
        self_comment_content.text = result.teachlevel

    }
}
