/*
 * Shows the simulated exam scores of one study record for one subject in a vertical list with a
 * custom divider. Callers open it through start, which packs the subject and study id into the
 * intent; onCreate reads both back and passes the study id to ScoreTrainPresenter.getScoreTrain.
 * The presenter answers through showScoreTrain, which replaces the adapter's data.
 */
package org.jy.driving.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_score_train.*
import org.jy.driving.R
import org.jy.driving.adapter.ScoreTrainAdapter
import org.jy.driving.module.db_module.ScoreTrainModule
import org.jy.driving.presenter.ScoreTrainPresenter
import org.jy.driving.ui.BaseActivity

class ScoreTrainActivity: BaseActivity<IScoreTrainView, ScoreTrainPresenter>(), IScoreTrainView {

    /**
     * Default subject used in the title until onCreate replaces it with the value from the intent.
     */
    private var subject = "科目二"
    private var studyId = ""
    private var adapter = ScoreTrainAdapter()

    override fun getMyTitle(): String {
        return subject + "模拟成绩"
    }

    override fun createPresenter(): ScoreTrainPresenter {
        return ScoreTrainPresenter()
    }

    override fun createViewer(): IScoreTrainView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    companion object {
        val subjectTag = "subject_tag"
        val studyIdTag = "study_id_tag"
        /**
         * Builds the intent from the two tag keys, which onCreate uses to read the values back, so
         * both sides must keep the same keys.
         */
        fun start(context: Context, subject: String, studyId: String) {
            val intent = Intent(context, ScoreTrainActivity::class.java)
            intent.putExtra(subjectTag, subject)
            intent.putExtra(studyIdTag, studyId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_score_train)
        super.onCreate(savedInstanceState)
        subject = intent.getStringExtra(subjectTag)
        studyId = intent.getStringExtra(studyIdTag)
        score_train_rv.layoutManager = LinearLayoutManager(this)
        val divivder = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The non-null assertion makes a missing divider drawable fail here rather than inside the
        // decoration.
        divivder.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_decoration)!!)
        score_train_rv.addItemDecoration(divivder)
        score_train_rv.adapter = adapter
        mPresenter.getScoreTrain(studyId)
    }

    override fun showScoreTrain(result: List<ScoreTrainModule>?) {
        // Each reply replaces the list as a whole, and there is no paging on this screen.
        adapter.data = result
        adapter.notifyDataSetChanged()
    }
}
