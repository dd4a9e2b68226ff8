/*
 * Fills a list of image rows from the string items in mData. Each bind passes the string at that
 * position to ImageLoaderProxy together with the application instance and the row's ImageView.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.talrator.img.ImageLoaderProxy

import org.jy.driving.R
import org.jy.driving.app.BaseApplication

class ClassImgsAdapter : BaseRVAdapter<ClassImgsAdapter.ClassImgsVH, String>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassImgsVH {
        val view = LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_img_list,parent,false)
        return ClassImgsVH(view)
    }

    override fun onBindViewHolder(holder: ClassImgsVH, position: Int) {

        // The application instance, not the row's own context, is given to the loader. Each bind
        // reloads the image for the current position into the recycled ImageView.
        ImageLoaderProxy.loadImage(
                BaseApplication.getInstance(),
                holder!!.itemView.findViewById<ImageView>(R.id.item_img),
                mData[position]
        )
    }

    class ClassImgsVH(item: View) : RecyclerView.ViewHolder(item)
}
