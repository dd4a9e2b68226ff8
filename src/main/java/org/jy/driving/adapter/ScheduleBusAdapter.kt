/*
 * Binds ScheduleBusModule rows into inflated item_bus views that show the licence number and
 * driver name. Taps go to the inherited item-click listener with a string tag that tells a
 * phone-icon tap apart from a whole-row tap.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.ScheduleBusModule

class ScheduleBusAdapter : BaseRVAdapter<ScheduleBusAdapter.ScheduleBusVH, ScheduleBusModule>(){
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ScheduleBusVH {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_bus, parent, false)
        return ScheduleBusVH(view)
    }

    override fun onBindViewHolder(holder: ScheduleBusVH?, position: Int) {
        holder!!.itemView.findViewById<TextView>(R.id.bus_item_licnum).text = mData[position].licenceNumber
        holder.itemView.findViewById<TextView>(R.id.bus_item_name).text = mData[position].driverName

        // Only a phone string of exactly 11 characters shows the call icon. A value like "12345"
        // hides it, so no phone tap can be raised for that row.
        if(mData[position].phone.length == 11){
            holder.itemView.findViewById<ImageView>(R.id.bus_item_phone).visibility = View.VISIBLE
            if(mOnItemClickListener != null){
                // Sends the tag "phone" with the number, while the row listener below sends
                // "location" with devnum; both listeners are attached only if the listener exists
                // at bind time.
                holder.itemView.findViewById<ImageView>(R.id.bus_item_phone).setOnClickListener {
                    mOnItemClickListener.onItemClick(position, "phone", mData[position].phone)
                }
            }
        }else{
            holder.itemView.findViewById<ImageView>(R.id.bus_item_phone).visibility = View.GONE
        }

        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener {
                mOnItemClickListener.onItemClick(position,"location",mData[position].devnum)
            }
        }
    }

    class ScheduleBusVH(item :View) : RecyclerView.ViewHolder(item){

    }
}
