/*
 * Shows TimeModule entries as time ranges in item_time rows and forwards row taps, by position, to
 * the inherited click listener.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.TimeModule

class TimeAdapter : BaseRVAdapter<TimeAdapter.TimeVH, TimeModule>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): TimeVH {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_time, parent, false)
        return TimeVH(view)
    }

    override fun onBindViewHolder(holder: TimeVH?, position: Int) {
        // Joins start and end with a tilde, so a startTime of 08:00 and an endTime of 09:00
        // display as "08:00~09:00". Items from getData() are cast to TimeModule.
        holder!!.itemView.findViewById<TextView>(R.id.time_item_tv).text = (getData()[position] as TimeModule).startTime +
                "~" + (getData()[position] as TimeModule).endTime
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener {
                mOnItemClickListener.onItemClick(position)
            }
        }
    }

    class TimeVH(itemView: View) : RecyclerView.ViewHolder(itemView){

    }
}
