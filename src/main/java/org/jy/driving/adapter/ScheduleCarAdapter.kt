/*
 * Binds ScheduleCarModule items into item_car rows that show only the licence number, and forwards
 * row taps to the inherited click listener.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.ScheduleCarModule

class ScheduleCarAdapter : BaseRVAdapter<ScheduleCarAdapter.ScheduleCarVH, ScheduleCarModule>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ScheduleCarVH {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_car, parent, false)
        return ScheduleCarVH(view)
    }

    override fun onBindViewHolder(holder: ScheduleCarVH?, position: Int) {
        holder!!.itemView.findViewById<TextView>(R.id.car_item_licnum).text = mData[position].licnum
        // The listener is checked at bind time, so it must be set before rows are bound. A tap
        // then reports the position and that row's devnum.
        if(mOnItemClickListener != null) {
            holder.itemView.setOnClickListener {
                mOnItemClickListener.onItemClick(position, mData[position].devnum)
            }
        }
    }

    class ScheduleCarVH(item: View) : RecyclerView.ViewHolder(item) {

    }
}
