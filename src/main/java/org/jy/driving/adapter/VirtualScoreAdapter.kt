/*
 * Binds ScoreQueryModule records to score rows, where each row shows the study score, a three-line
 * summary, the study time and a detail link. Rows with a score of exactly 100 hide the detail
 * link, and a click on the link reports the row position and studyId to the adapter's listener.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.ScoreQueryModule

class VirtualScoreAdapter : BaseRVAdapter<VirtualScoreAdapter.VirtualScoreVH, ScoreQueryModule>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): VirtualScoreVH {
        val result = LayoutInflater.from(parent!!.context).inflate(R.layout.item_virtual_score, parent, false)
        return VirtualScoreVH(result)
    }

    override fun onBindViewHolder(holder: VirtualScoreVH?, position: Int) {
        val data = data[position]
        val itemView = holder!!.itemView
        (itemView.findViewById<View>(R.id.virtual_item_score) as TextView).text = data.studyScore.toString()
        (itemView.findViewById<View>(R.id.virtual_item_content) as TextView).text = "${data.jzlb}\n${data.carNo}\n${data.decCount}次"
        (itemView.findViewById<View>(R.id.virtual_item_time) as TextView).text = "${data.studyTime}"
        // Visibility is set in both branches because RecyclerView reuses holders, so a row scored
        // 99 shows the link and a row scored 100 hides it.
        if (data.studyScore == 100)
            (itemView.findViewById<View>(R.id.virtual_item_detail) as TextView).visibility = View.GONE
        else
            (itemView.findViewById<View>(R.id.virtual_item_detail) as TextView).visibility = View.VISIBLE
        if (mOnItemClickListener != null) (itemView.findViewById<View>(R.id.virtual_item_detail) as TextView).setOnClickListener { mOnItemClickListener.onItemClick(position, data.studyId) }
    }

    class VirtualScoreVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
