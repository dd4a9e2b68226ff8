/*
 * Shows the page for one news type: a banner carousel above a list of news items inside a swipe
 * layout with pull-to-refresh and load-more. A refresh resets pageNum to 1 and asks the presenter
 * for banners and the first ten items, while load-more asks for the next page. showNews reads the
 * inherited staticFlag to replace the list on PULL or append to it on PUSH. It then posts the
 * matching runnable 200 ms later on the swipe layout. Tapping an item, or a banner with a url,
 * opens NewsDetailActivity with tagText.
 */
package org.jy.driving.ui.news

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.jude.rollviewpager.RollPagerView

import org.jy.driving.R
import org.jy.driving.adapter.NewsAdapter
import org.jy.driving.adapter.NewsBannerAdapter
import org.jy.driving.module.db_module.NewsBannerModule
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.presenter.NewsPagerPresenter
import org.jy.driving.ui.BaseFragment
import org.jy.driving.util.LogUtil
import org.jy.driving.util.widget.DividerItemDecorationBottom
import org.jy.driving.util.widget.SuperSwipeRefreshLayout

class NewsPagerFragment(): BaseFragment<INewsPagerView, NewsPagerPresenter>(), INewsPagerView {

	/**
	 * The last page applied to the list. It advances only when a PUSH result reaches showNews, so
	 * a load-more whose result never arrives asks for the same page again.
	 */
	private var pageNum = 1
	private var firstRefreshRunnable: FirstRefreshRunnable? = null
	private var refreshRunnable: RefreshRunnable? = null
	private var loadMoreRunnable: LoadMoreRunnable? = null
	private var tagText = ""
	private var adapter: NewsAdapter = NewsAdapter()
	private var typeId = 0
	/**
	 * Size of the latest scroll step: scrollY minus oldScrollY.
	 */
	private var scrollToY = 0
	/**
	 * Set by setMenuVisibility; while it is true, the next scroll step is undone.
	 */
	private var menuVisibleBool = false

	@SuppressLint("ValidFragment")
	constructor(typeId: Int, tag: String) : this() {
		this.typeId = typeId
		tagText = tag
		// kept in the arguments, which the system hands back when it re-creates the page
		arguments = Bundle().apply { putInt("typeId", typeId); putString("tag", tag) }
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_news_pager
	}

	override fun initView(view: View?) {

	}

	override fun createPresenter(): NewsPagerPresenter {
		return NewsPagerPresenter()
	}

	override fun createViewer(): INewsPagerView {
		return this
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// When arguments are present they override the fields, and a missing int key reads as 0.
		// Without arguments, the values set by the constructor stay.
		typeId = arguments?.getInt("typeId") ?: typeId
		tagText = arguments?.getString("tag") ?: tagText
		init()
		setPullAndPush(view.findViewById(R.id.news_pager_srl))
		// The first refresh is posted 200 ms after view creation, using the inherited mListener.
		firstRefreshRunnable = FirstRefreshRunnable(view.findViewById(R.id.news_pager_srl), mListener)
		view.findViewById<SuperSwipeRefreshLayout>(R.id.news_pager_srl)
				.postDelayed(firstRefreshRunnable, 200)
		// showNews posts these two runnables, one for refresh results and one for load-more
		// results.
		refreshRunnable = RefreshRunnable(view.findViewById(R.id.news_pager_srl), progressBar)
		loadMoreRunnable = LoadMoreRunnable(view.findViewById(R.id.news_pager_srl), footerProgressBar, footerImageView)
	}

	private fun init() {
		view!!.findViewById<RecyclerView>(R.id.news_pager_rv)
				.layoutManager = LinearLayoutManager(mContext)
		view!!.findViewById<RecyclerView>(R.id.news_pager_rv)
				.addItemDecoration(DividerItemDecorationBottom(mContext, DividerItemDecoration.VERTICAL))
		view!!.findViewById<RecyclerView>(R.id.news_pager_rv)
				.adapter = adapter
		// args[0] is cast to Int and passed with tagText to NewsDetailActivity.start.
		adapter.setOnItemClickListener { _, args ->
			NewsDetailActivity.start(mContext, tagText, args[0] as Int)
		}
		this.view!!.findViewById<NestedScrollView>(R.id.news_pager_roll_nsv)
				.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
					LogUtil.d("news_pager_roll_nsv", this.view!!.findViewById<RecyclerView>(R.id.news_pager_rv)
							.bottom.toString()+ ":" + scrollY + ":" + this.view!!.findViewById<NestedScrollView>(R.id.news_pager_roll_nsv)
							.height + ":" + oldScrollY)
					LogUtil.d("news_pager_roll_nsv2", this.view!!.findViewById<RecyclerView>(R.id.news_pager_rv)
							.scrollY.toString()+ ":" + scrollY + ":" + this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.news_pager_srl)
							.scrollY + ":" + oldScrollY)
					// For example, a jump from 0 to 300 gives 300, and a pending undo then scrolls
					// by -300.
					scrollToY = scrollY - oldScrollY
					// Undo the first scroll jump after the page becomes visible
					if (menuVisibleBool) {
						menuVisibleBool = false
						this.view!!.findViewById<NestedScrollView>(R.id.news_pager_roll_nsv)
								.scrollBy(0, -scrollToY)
					}
				}
	}

	override fun setMenuVisibility(menuVisible: Boolean) {
		super.setMenuVisibility(menuVisible)
		menuVisibleBool = menuVisible
		LogUtil.d("news_pager_menu", menuVisible.toString())
	}

	override fun onRefreshRequest() {
		super.onRefreshRequest()
		// pageNum goes back to 1, and banners and the first 10 items are requested separately.
		pageNum = 1
		mPresenter.getAdvs(typeId)
		mPresenter.getNewsList(typeId, pageNum, 10)
	}

	override fun onLoadMoreRequest() {
		super.onLoadMoreRequest()
		// Requests pageNum + 1 without changing pageNum; showNews advances it when the PUSH result
		// arrives.
		mPresenter.getNewsList(typeId, pageNum + 1, 10)
	}

	override fun showAdvs(result: List<NewsBannerModule>?) {
		// A null or empty banner list hides the carousel.
		if (result == null || result.isEmpty()) {
			view!!.findViewById<RollPagerView>(R.id.news_pager_roll_pager)
					.visibility = View.GONE
		} else {
			view!!.findViewById<RollPagerView>(R.id.news_pager_roll_pager)
					.visibility = View.VISIBLE
			view!!.findViewById<RollPagerView>(R.id.news_pager_roll_pager)
					.adapter = NewsBannerAdapter(
							view!!.findViewById<RollPagerView>(R.id.news_pager_roll_pager), result)
			view!!.findViewById<RollPagerView>(R.id.news_pager_roll_pager)
					.setOnItemClickListener {
						// Only banners with a non-empty url open the detail page, which receives
						// the banner id, not the url.
						if (result!![it].url != null && result[it].url!!.isNotEmpty()) {
							var intent = Intent(mContext, NewsDetailActivity::class.java)
							intent.putExtra(NewsDetailActivity.TITLE_TAG, tagText)
							intent.putExtra(NewsDetailActivity.ID_TAG, result[it].id)
							startActivityForResult(intent, 2000)
						}
					}
		}
	}

	/**
	 * Request 2000 comes from a banner tap; it is only logged before the base class handles the
	 * result.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when(requestCode) {
			2000 -> LogUtil.d("news_pager_scroll", "result")
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun showNews(result: List<NewsListModule>?) {
		// A null result, or fewer than 10 items, marks no more data. For example, 7 items set it
		// true, while exactly 10 leave it false.
		noMoreData = !(result != null && result.size >= 10)
		// If staticFlag is neither PULL nor PUSH, the result is dropped, but notifyDataSetChanged
		// still runs.
		when(staticFlag) {
			PULL -> {
				view!!.findViewById<SuperSwipeRefreshLayout>(R.id.news_pager_srl)
						.postDelayed(refreshRunnable, 200)
				adapter.setData(result as MutableList<NewsListModule>?)
			}
			PUSH -> {
				pageNum += 1
				view!!.findViewById<SuperSwipeRefreshLayout>(R.id.news_pager_srl)
						.postDelayed(loadMoreRunnable, 200)
				adapter.addAll(result as MutableList<NewsListModule>?)
			}
		}
		adapter.notifyDataSetChanged()
	}

}
