/*
 * Confirmation screen for booking one course slot. The static start method packs the chosen course
 * and subject into the launching Intent. initView reads them back to fill a four-line summary and
 * wire up the buttons. The post button hands the course id and a subject code to the presenter.
 * When the presenter reports success through bespeakSuccess, this screen closes and a success
 * screen opens.
 */
package org.jy.driving.ui.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.presenter.SubscribingPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.NumToChain

class SubscribingActivity : BaseActivity<ISubscribingView, SubscribingPresenter>(), ISubscribingView {

    override fun getMyTitle(): String {
        return ""
    }

    override fun createPresenter(): SubscribingPresenter {
        return SubscribingPresenter()
    }

    override fun createViewer(): ISubscribingView {
        return this
    }

    override fun needTranslucentStatusBar(): Boolean = false

    companion object {
        /**
         * Extra keys shared by start and initView. The course travels as a Serializable extra and
         * the subject as a plain string.
         */
        val SUBSCRIBE_COURSE = "subscribe_course"
        val SUBSCRIBE_SUBJECT = "subscribe_subject"

        fun start(context: Context, subscribeCourseModule: SubscribeCourseModule, subject: String) {
            val intent = Intent(context, SubscribingActivity::class.java)

            intent.putExtra(SubscribingActivity.SUBSCRIBE_COURSE, subscribeCourseModule)
            intent.putExtra(SubscribingActivity.SUBSCRIBE_SUBJECT, subject)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribing)
        super.onCreate(savedInstanceState)
        initView()
    }

    private var subscribeCourse : SubscribeCourseModule? = null
    private var subject = ""

    private fun initView() {
        subscribeCourse  = intent.getSerializableExtra(SUBSCRIBE_COURSE) as SubscribeCourseModule
        subject = intent.getStringExtra(SUBSCRIBE_SUBJECT)

        if (subscribeCourse != null) {
            // The summary lines are, in order: coach name, schedule date with times, subject text,
            // and licnum.
            findViewById<TextView>(R.id.subscribing_content).text = ("${subscribeCourse!!.coachName}\n${subscribeCourse!!.scheduledate}  ${subscribeCourse!!.times}\n$subject\n${subscribeCourse!!.licnum}")

            findViewById<ImageView>(R.id.subscribing_close).setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    finish()
                }
            })

            findViewById<Button>(R.id.subscribing_post).setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    // The subject string is turned into a number through the chainToNum map before
                    // it is posted with the course id.
                    mPresenter.subscribing(subscribeCourse!!.id,NumToChain.chainToNum[subject]!!)
                }
            })
        }
    }

    override fun bespeakSuccess() {
        // This screen is finished before the success screen is started, so backing out of the
        // success screen does not return here.
        finish()
        BespeakSuccessActivity.star(this)
    }
}
