/*
 * Loads one news item by the id in its intent and keeps a local copy of its like state and count.
 * onCreate asks the presenter for the item and records a view. showNewsDetail then fills the web
 * view and the like button, and likeStatus applies each like state reported back. The like and
 * share buttons act only once an item has loaded, since both read detail.
 */
package org.jy.driving.ui.news

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_news_detail.*
import org.jy.driving.R
import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.presenter.NewsDetailPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.wxapi.WXEntryActivity

/**
 * One news item: its web page, the like button with the like count, and sharing. The title bar
 * shows the name of the category the item was opened from. Opening the screen counts one view.
 */
class NewsDetailActivity : BaseActivity<INewsDetailView, NewsDetailPresenter>(), INewsDetailView {

    /**
     * Extra keys shared by start and by the reads in getMyTitle and onCreate.
     */
    companion object {
        const val TITLE_TAG = "news_title"
        const val ID_TAG = "news_id"

        fun start(context: Context, title: String, id: Int) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra(TITLE_TAG, title)
            intent.putExtra(ID_TAG, id)
            context.startActivity(intent)
        }
    }

    /**
     * News id from the intent; 0 when the extra is missing.
     */
    private var id = 0
    /**
     * Null until showNewsDetail receives an item; like and share do nothing while it is null.
     */
    private var detail: NewsDetailModule? = null
    private var liked = false
    private var likeCount = 0

    override fun getMyTitle(): String {
        // A missing title extra gives an empty title.
        return intent.getStringExtra(TITLE_TAG) ?: ""
    }

    override fun createPresenter(): NewsDetailPresenter {
        return NewsDetailPresenter()
    }

    override fun createViewer(): INewsDetailView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_news_detail)
        super.onCreate(savedInstanceState)
        initView()
        id = intent.getIntExtra(ID_TAG, 0)
        mPresenter.getNewsDetail(id)
        mPresenter.addNewsBrowse(id)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        news_detail_web.settings.javaScriptEnabled = true
        // Links inside the page open here rather than in a browser.
        news_detail_web.webViewClient = WebViewClient()
        news_detail_like.setOnClickListener {
            // Taps before the item loads, or after it failed to load, do nothing.
            if (detail != null) {
                // The current local state picks the request: liked sends unlike, not liked sends
                // like.
                if (liked) {
                    mPresenter.unLikeNews(id)
                } else {
                    mPresenter.likeNews(id)
                }
            }
        }
        news_detail_share.setOnClickListener {
            if (detail != null) {
                // detail is a mutable property, so Kotlin can't smart-cast it after the null
                // check; the !! relies on that check.
                WXEntryActivity.start(this, detail!!)
            }
        }
    }

    override fun showNewsDetail(result: NewsDetailModule?) {
        // A null item shows the no-data view and leaves detail null.
        if (result == null) {
            news_detail_no_data.visibility = View.VISIBLE
            return
        }
        detail = result
        news_detail_no_data.visibility = View.GONE
        news_detail_web.loadUrl(result.url)
        liked = result.isLiked
        likeCount = result.likeCount
        showLike()
    }

    override fun likeStatus(like: Boolean) {
        // Counts only a real change: from 10 and not liked, likeStatus(true) gives 11 and liked,
        // and a second likeStatus(true) leaves 11.
        if (like != liked) {
            liked = like
            likeCount += if (like) 1 else -1
        }
        showLike()
    }

    private fun showLike() {
        news_detail_like.isSelected = liked
        // The label is the state word followed by the count.
        news_detail_like.text = "${if (liked) "已赞" else "点赞"} $likeCount"
    }

    override fun onDestroy() {
        news_detail_web.destroy()
        super.onDestroy()
    }
}
