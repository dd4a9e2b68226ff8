/*
 * Shows booking dates from SubscribeListDateModule.ListBean, marking today's date and switching
 * what each row shows by classStatus. With classStatus 0 a row shows its class count. With 1 it
 * hides the count and shows the comments area only for dates with at least one class.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.SubscribeListDateModule
import org.jy.driving.util.DateUtil

class SubscribeListDateAdapter : BaseRVAdapter<SubscribeListDateAdapter.SubscribeListDateVH, SubscribeListDateModule.ListBean>() {
    /**
     * Read on every bind. Values other than 0 and 1 leave the count and comments visibility as
     * they were.
     */
    var classStatus = 0

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SubscribeListDateVH {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_self_subscribe, parent, false)
        return SubscribeListDateVH(view)
    }

    override fun onBindViewHolder(holder: SubscribeListDateVH?, position: Int) {
        val item = holder!!.itemView
        val data = mData[position]
        // This is a plain string comparison, so subscribe_date must use the same format that
        // DateUtil.getCurYMDTime returns for the today marker to appear.
        if(DateUtil.getCurYMDTime() == data.subscribe_date){
            item.findViewById<ImageView>(R.id.self_subscribe_item_today).visibility = View.VISIBLE
        }else{
            item.findViewById<ImageView>(R.id.self_subscribe_item_today).visibility = View.GONE
        }
        item.findViewById<TextView>(R.id.self_subscribe_item_date).text = data.subscribe_date
        when(classStatus){
            0 ->{
                item.findViewById<TextView>(R.id.self_subscribe_item_count).visibility = View.VISIBLE
                item.findViewById<LinearLayout>(R.id.self_subscribe_item_comments).visibility = View.GONE
                // The count is followed by a fixed text suffix; for example, a count of 3 displays
                // as "3 节课".
                item.findViewById<TextView>(R.id.self_subscribe_item_count).text = "${data.count} 节课"
            }
            1 ->{
                item.findViewById<TextView>(R.id.self_subscribe_item_count).visibility = View.GONE
                if(data.count > 0){
                    item.findViewById<LinearLayout>(R.id.self_subscribe_item_comments).visibility = View.VISIBLE
                }else{
                    item.findViewById<LinearLayout>(R.id.self_subscribe_item_comments).visibility = View.GONE
                }
            }
        }
        if(mOnItemClickListener != null){
            item.setOnClickListener {
                // A tap reports the position and the row's date string.
                mOnItemClickListener.onItemClick(position, data.subscribe_date)
            }
        }
    }

    class SubscribeListDateVH(itemView: View): RecyclerView.ViewHolder(itemView)
}
