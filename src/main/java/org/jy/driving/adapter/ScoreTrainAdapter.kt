/*
 * Fills item_score_train rows with a ScoreTrainModule's project name, deducted score, deduction
 * description and time; these rows have no click handling.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.ScoreTrainModule

class ScoreTrainAdapter : BaseRVAdapter<ScoreTrainAdapter.ScoreTrainVH, ScoreTrainModule>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ScoreTrainVH {
        val item = LayoutInflater.from(parent!!.context).inflate(R.layout.item_score_train, parent, false)
        return ScoreTrainVH(item)
    }

    override fun onBindViewHolder(holder: ScoreTrainVH?, position: Int) {
        val item = holder!!.itemView
        val data = mData[position]
        item.findViewById<TextView>(R.id.train_item_name).text = data.prjName
        // The score is shown as a deduction by prefixing a minus sign to decScore, so a decScore
        // of 2 displays as "-2".
        item.findViewById<TextView>(R.id.train_item_score).text = "-" + data.decScore
        item.findViewById<TextView>(R.id.train_item_content).text = data.decName
        // decTime is placed in the view as stored, with no formatting.
        item.findViewById<TextView>(R.id.train_item_time).text = data.decTime
    }

    class ScoreTrainVH(item: View) : RecyclerView.ViewHolder(item) {

    }
}
