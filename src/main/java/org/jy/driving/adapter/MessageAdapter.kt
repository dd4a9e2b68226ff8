/*
 * Shows message rows and supports a selection mode. When editable is false, a tap opens the
 * message through the listener. When it is true, a tap toggles the row in selects, redraws every
 * row and reports the new selection count. Callers switch modes by setting editable and then
 * refreshing the adapter.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import java.util.Arrays
import java.util.HashSet

import org.jy.driving.R
import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.util.LogUtil

class MessageAdapter:BaseRVAdapter<MessageAdapter.MessageVH,MessageModule>(){

    /**
     * Controls both whether the select bar is visible and what a tap does. Changing it only takes
     * effect once rows are rebound.
     */
    var editable = false
    /**
     * Holds adapter positions, not message ids, so inserting or removing items shifts which
     * messages the stored positions refer to.
     */
    var selects = HashSet<Int>()

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MessageVH {
        val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_messages,parent,false)
        return MessageVH(view)
    }

    override fun onBindViewHolder(holder: MessageVH?, position: Int) {

        val itemView = holder!!.itemView
        val data = mData[position]

        // The unread dot is shown only when status is 0.
        itemView.findViewById<ImageView>(R.id.messages_item_point).visibility =
                if(data.status==0) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.messages_item_title).text = data.title
        // only the date part of the timestamp is shown
        itemView.findViewById<TextView>(R.id.messages_item_time).text = data.createdAt.substring(0,10)
        itemView.findViewById<TextView>(R.id.messages_item_description).text = data.description
        if(editable){
            itemView.findViewById<FrameLayout>(R.id.messages_item_select_bar).visibility = View.VISIBLE
        }else{
            itemView.findViewById<FrameLayout>(R.id.messages_item_select_bar).visibility = View.GONE
        }
        if(selects.contains(position)){
            itemView.findViewById<ImageView>(R.id.messages_item_select).setImageResource(R.drawable.message_select)
        }else{
            itemView.findViewById<ImageView>(R.id.messages_item_select).setImageResource(R.drawable.message_no_select)
        }
        if(mOnItemClickListener!=null){
            itemView.setOnClickListener {
                if(editable){
                    if(selects.contains(position)){
                        selects.remove(position)
                    }else{
                        selects.add(position)
                        LogUtil.d("message",Arrays.toString(selects.toArray()))
                    }
                    // Every row is rebound so the selection icons match the updated set.
                    notifyDataSetChanged()
                    // Position -1 signals a change in selection rather than a tapped message, and
                    // the second argument is the count. For example, after selecting rows 0, 2 and
                    // 5 the call is onItemClick(-1, 3).
                    mOnItemClickListener!!.onItemClick(-1,selects.size)
                }else{
                    mOnItemClickListener!!.onItemClick(position,data)
                    // Hides the dot only in this view. data.status is not changed here, so a later
                    // rebind shows the dot again unless the model is updated elsewhere.
                    itemView.findViewById<ImageView>(R.id.messages_item_point).visibility = View.GONE
                }
            }
        }
    }

    class MessageVH(item: View) : RecyclerView.ViewHolder(item)
}
