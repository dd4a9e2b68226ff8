/*
 * Lists bookable course slots as item_subscribe_course rows and tracks one chosen slot.
 * onBindViewHolder fills the texts and picks a style index: the slot's available value (0, 1 or
 * 2), or 3 for the selected open slot. It hands that index to updateItemStatus, which reads the
 * same position from each color, background and image array. A tap on an open slot stores its
 * position in selectPosition and calls notifyDataSetChanged, so every row is rebound and the
 * highlight moves.
 */
package org.jy.driving.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.SubscribeCourseModule

class SubscribeCourseAdapter : BaseRVAdapter<SubscribeCourseAdapter.SubscribeCourseVH, SubscribeCourseModule>() {
    /**
     * Assigned from the parent view each time a holder is created.
     */
    var context : Context? = null
    /**
     * Chooses what the first text line shows on bind: coach name plus train type for COACH, or the
     * times string for TIME.
     */
    var type :SubscribeType = SubscribeType.COACH
    /**
     * Position of the chosen open slot. The value -1 matches no position, so nothing is
     * highlighted until a tap.
     */
    var selectPosition :Int = -1

    // Indexed by availability; index 3 is the selected item
    private val timeColors = intArrayOf(R.color.tab_text_pre, R.color.ccc, R.color.ccc, R.color.orange)
    private val plateOrPlaceColors = intArrayOf(R.color.bar_left, R.color.ccc, R.color.ccc, R.color.ccc)
    private val subjectColors = intArrayOf(R.color.top_text, R.color.ccc, R.color.ccc, R.color.ccc)
    private val bgColors = intArrayOf(R.color.white, R.color.white_50, R.color.white_50, R.color.orange_10)
    private val leftBgColors = intArrayOf(R.drawable.subscribe_left_blue, R.drawable.subscribe_left_gray, R.drawable.subscribe_left_gray, R.drawable.subscribe_left_orange)
    private val statusImages = intArrayOf(R.drawable.subscribe_no_tick, R.drawable.expired_seal, R.mipmap.app_icon, R.drawable.subscribe_tick)

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SubscribeCourseVH {
        context = parent!!.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subscribe_course, parent, false)
        return SubscribeCourseVH(view)
    }

    override fun onBindViewHolder(holder: SubscribeCourseVH?, position: Int) {
        val rootView = holder!!.itemView
        val module = getData()[position] as SubscribeCourseModule
        when(type){
            SubscribeType.COACH ->{
                rootView.findViewById<TextView>(R.id.subscribe_course_item_time).text = "${module.coachName} ${module.trainType}"
            }
            SubscribeType.TIME ->{
                rootView.findViewById<TextView>(R.id.subscribe_course_item_time).text = module.times
            }
        }

        rootView.findViewById<TextView>(R.id.subscribe_course_item_plate).text = module.licnum
        rootView.findViewById<TextView>(R.id.subscribe_course_item_subject).text = module.scheduleName
        // This label combines subPlaces and surplusPlaces. For available 2 it is overwritten below
        // by unavailableReason.
        rootView.findViewById<TextView>(R.id.subscribe_course_item_place).text = "已约${module.subPlaces}人 还可约${module.surplusPlaces}人"

        when(module.available){
            0 ->{
                // Only an open slot can show as selected. For example, with selectPosition 4, row
                // 4 uses index 3 (orange time text, tick image), while other open rows use index 0
                // (blue left bar, empty tick).
                if(position == selectPosition){
                    updateItemStatus(rootView, 3)
                }else{
                    updateItemStatus(rootView, module.available)
                }
            }
            1 ->{
                updateItemStatus(rootView, module.available)
            }
            2 ->{
                updateItemStatus(rootView, module.available)
                rootView.findViewById<TextView>(R.id.subscribe_course_item_place).text = module.unavailableReason
            }

        }
        if(mOnItemClickListener != null){
            rootView.setOnClickListener {
                if(module.available == 0){
                    // Taps on slots with available 1 or 2 still reach the listener but leave the
                    // selection unchanged.
                    selectPosition = position
                }
                mOnItemClickListener.onItemClick(position)
                // Rebinding every row is what clears the old highlight, since each row's style is
                // recomputed from selectPosition.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Expects available between 0 and 3, matching the size of every style array. The plate and
     * place texts share plateOrPlaceColors.
     */
    private fun updateItemStatus(rootView :View, available :Int){
        rootView.findViewById<TextView>(R.id.subscribe_course_item_time).setTextColor(ContextCompat.getColor(rootView.context, timeColors[available]))
        rootView.findViewById<TextView>(R.id.subscribe_course_item_plate).setTextColor(ContextCompat.getColor(rootView.context, plateOrPlaceColors[available]))
        rootView.findViewById<TextView>(R.id.subscribe_course_item_subject).setTextColor(ContextCompat.getColor(rootView.context, subjectColors[available]))
        rootView.findViewById<TextView>(R.id.subscribe_course_item_place).setTextColor(ContextCompat.getColor(rootView.context, plateOrPlaceColors[available]))
        rootView.findViewById<LinearLayout>(R.id.subscribe_course_item_bg).setBackgroundResource(bgColors[available])
        rootView.findViewById<ImageView>(R.id.subscribe_course_item_left_bg).setImageResource(leftBgColors[available])
        // For index 2 the status image is hidden, so statusImages[2] is never applied.
        if(available == 2){
            rootView.findViewById<ImageView>(R.id.subscribe_course_item_status).visibility = View.GONE
        }else{
            rootView.findViewById<ImageView>(R.id.subscribe_course_item_status).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.subscribe_course_item_status).setImageResource(statusImages[available])
        }
    }

    class SubscribeCourseVH(item :View) : RecyclerView.ViewHolder(item){
    }

    enum class SubscribeType{
        COACH,TIME
    }
}
