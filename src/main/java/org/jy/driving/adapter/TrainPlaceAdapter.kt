/*
 * Shows training-field items in a RecyclerView, where each row is sized from the screen width when
 * it is created and filled from a SchoolModule.TrainingFieldsBean when it is bound.
 * onCreateViewHolder sets each holder's width and height once, so binding never changes the layout
 * size. onBindViewHolder fills the image, name, distance and address from mData and wires a click
 * that passes the item's coordinates, name and address to the adapter's listener.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talrator.img.ImageLoaderProxy

import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.util.DensityUtil

class TrainPlaceAdapter : BaseRVAdapter<TrainPlaceAdapter.TrainVH, SchoolModule.TrainingFieldsBean>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): TrainVH {
        val inflate = LayoutInflater.from(parent!!.context).inflate(R.layout.item_train_place, parent, false)
        val metric = inflate.resources.displayMetrics
        // Width is the full screen width minus the px that DensityUtil.dip2px returns for 26dp.
        // For example, a 1080px screen and a 78px margin give 1002.
        val wpx = metric.widthPixels - DensityUtil.dip2px(parent.context, 26f)
        // Height follows the full screen width, not the reduced item width
        val hpx = metric.widthPixels / 3.8265307f
        inflate.layoutParams = LinearLayout.LayoutParams(wpx, hpx.toInt())
        return TrainVH(inflate)
    }

    override fun onBindViewHolder(holder: TrainVH?, position: Int) {
        val data = mData[position]
        val itemView = holder!!.itemView
        ImageLoaderProxy.loadImage(BaseApplication.getInstance(), itemView.findViewById<View>(R.id.train_place_item_img) as ImageView?, data.image)
        (itemView.findViewById<View>(R.id.train_place_item_name) as TextView).text = data.name
        (itemView.findViewById<View>(R.id.train_place_item_dis) as TextView).text = "${data.distance}km"
        (itemView.findViewById<View>(R.id.train_place_item_local) as TextView).text = data.address
        if (mOnItemClickListener != null)
            // The lambda captures position and data at bind time, and longitude and latitude are
            // converted to Float before they reach the listener.
            itemView.setOnClickListener { mOnItemClickListener.onItemClick(position, data.longitude.toFloat(), data.latitude.toFloat(), data.name, data.address) }
    }

    class TrainVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
