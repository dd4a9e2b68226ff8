/*
 * Shows news items in three row styles chosen by thumbnail count. getItemViewType maps the count
 * to a type. onCreateViewHolder inflates and sizes a row for that type. onBindViewHolder fills it
 * according to the holder class. Types NEWS2 and NEWS3 share a layout and a holder class, and
 * binding tells them apart by checking thumbList again.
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
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.util.DateUtil
import org.jy.driving.util.DensityUtil

class NewsAdapter : BaseRVAdapter<RecyclerView.ViewHolder, NewsListModule>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val NEWS1 = 1
    private val NEWS2 = 2
    private val NEWS3 = 3

    override fun getItemViewType(position: Int): Int {
        val data = mData[position]
        // A null or empty thumbList maps to NEWS2, one thumbnail to NEWS1 and three to NEWS3.
        // Other counts fall back to the default type, which onCreateViewHolder does not match.
        return when (data.thumbList?.size) {
            0, null -> {
                NEWS2
            }
            1 -> {
                NEWS1
            }
            3 -> {
                NEWS3
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        // NEWS2 and NEWS3 inflate the same item_news2 layout; they differ only in height and in
        // how the bind step fills them.
        val view: View = when (viewType) {
            NEWS1 -> {
                LayoutInflater.from(parent!!.context).inflate(R.layout.item_news1, parent, false)
            }
            NEWS2 -> {
                LayoutInflater.from(parent!!.context).inflate(R.layout.item_news2, parent, false)
            }
            NEWS3 -> {
                LayoutInflater.from(parent!!.context).inflate(R.layout.item_news2, parent, false)
            }
            else -> {
                throw NullPointerException()
            }
        }

        // Width is the screen width minus DensityUtil.dip2px of 30. Height is derived from the
        // full screen width, not from the reduced width.
        val allWidth = view.resources.displayMetrics.widthPixels
        val width = allWidth - DensityUtil.dip2px(parent!!.context, 30f)

        val myHolder: RecyclerView.ViewHolder
        when (viewType) {
            NEWS1 -> {
                // For a 1080-pixel-wide screen, NEWS1 and NEWS2 rows are 1080 / 3.75 = 288 pixels
                // high.
                val height = (allWidth / 3.75f).toInt()
                view.layoutParams = LinearLayout.LayoutParams(width, height)
                myHolder = NewsVH1(view)
            }
            NEWS2 -> {
                val height = (allWidth / 3.75f).toInt()
                view.layoutParams = LinearLayout.LayoutParams(width, height)
                myHolder = NewsVH2(view)
            }
            NEWS3 -> {
                // For a 1080-pixel-wide screen, NEWS3 rows are 1080 / 2.34375 = 460.8, truncated
                // to 460 pixels.
                val height = (allWidth / 2.34375f).toInt()
                view.layoutParams = LinearLayout.LayoutParams(width, height)
                // NEWS3 also uses NewsVH2, so binding handles it in the NewsVH2 branch.
                myHolder = NewsVH2(view)
            }
            else -> {
                myHolder = NewsVH2(view)
            }
        }
        return myHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

        val data = mData[position]
        val itemView = holder!!.itemView

        // NewsVH1 rows hold exactly one thumbnail, so thumbList[0] is present for them.
        if (holder is NewsVH1) {
            itemView.findViewById<TextView>(R.id.item_news1_title).text = data.title
            // A top value other than 0 or 1 leaves the pinned icon as it was.
            when (data.top) {
                0 -> {
                    // 0-否
                    itemView.findViewById<ImageView>(R.id.item_news1_stick).visibility = View.GONE
                }
                1 -> {
                    // 1-是
                    itemView.findViewById<ImageView>(R.id.item_news1_stick).visibility = View.VISIBLE
                }
            }
            itemView.findViewById<TextView>(R.id.item_news1_browse).text = "${data.browserCount}人浏览"
            itemView.findViewById<TextView>(R.id.item_news1_time).text = DateUtil.getTime(data.createdAt)
            ImageLoaderProxy.loadImage(
                    BaseApplication.getInstance(),
                    itemView.findViewById<ImageView>(R.id.item_news1_img0), data.thumbList[0]
            )

        } else if (holder is NewsVH2) {
            when (data.top) {
                0 -> {
                    // 0-否
                    itemView.findViewById<ImageView>(R.id.item_news_stick).visibility = View.GONE
                }
                1 -> {
                    // 1-是
                    itemView.findViewById<ImageView>(R.id.item_news_stick).visibility = View.VISIBLE
                }
            }
            itemView.findViewById<TextView>(R.id.item_news_title).text = data.title
            itemView.findViewById<TextView>(R.id.item_news_browse).text = "${data.browserCount}人浏览"
            itemView.findViewById<TextView>(R.id.item_news_time).text = DateUtil.getTime(data.createdAt)
            // With no thumbnails, the image row is hidden, the helper view is shown and the title
            // may use two lines. With three thumbnails, the images load and the title is limited
            // to one line.
            when (data.thumbList?.size) {
                0, null->{
                    itemView.findViewById<LinearLayout>(R.id.item_news_down).visibility = View.GONE
                    itemView.findViewById<View>(R.id.item_news_help_view).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.item_news_title).maxLines = 2
                }
                3 -> {
                    itemView.findViewById<LinearLayout>(R.id.item_news_down).visibility = View.VISIBLE
                    itemView.findViewById<View>(R.id.item_news_help_view).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.item_news_title).maxLines = 1
                    ImageLoaderProxy.loadImage(
                            BaseApplication.getInstance(),
                            itemView.findViewById<ImageView>(R.id.item_news_img1), data.thumbList[0]
                    )
                    ImageLoaderProxy.loadImage(
                            BaseApplication.getInstance(),
                            itemView.findViewById<ImageView>(R.id.item_news_img2), data.thumbList[1]
                    )
                    ImageLoaderProxy.loadImage(
                            BaseApplication.getInstance(),
                            itemView.findViewById<ImageView>(R.id.item_news_img3), data.thumbList[2]
                    )
                }
            }
        }

        if (mOnItemClickListener != null) {
            // A tap reports the position and the news id to the listener.
            itemView.setOnClickListener {
                mOnItemClickListener!!.onItemClick(position, data.id)
            }
        }
    }

    class NewsVH1(item: View) : RecyclerView.ViewHolder(item)
    class NewsVH2(item: View) : RecyclerView.ViewHolder(item)
}
