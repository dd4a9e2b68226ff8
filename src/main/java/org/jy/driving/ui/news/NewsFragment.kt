/*
 * Hosts the news section. When its view is created, it asks the presenter for news types. On
 * success it builds one custom tab per type and a ViewPager whose pages NewsPagerAdapter builds
 * from the same list. On failure it shows a no-data panel whose button repeats the request. The
 * tab bar and the pager drive each other, and selectId remembers the last selected position so
 * that tab's label can be shrunk when another tab gets the larger bold style.
 */
package org.jy.driving.ui.news

import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.support.v4.view.ViewPager
import org.jy.driving.R
import org.jy.driving.adapter.NewsPagerAdapter
import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.presenter.NewsPresenter
import org.jy.driving.ui.BaseFragment
import org.jy.driving.util.DensityUtil
import org.jy.driving.util.LogUtil

class NewsFragment: BaseFragment<INewsView, NewsPresenter>(), INewsView {

	private var adapter: NewsPagerAdapter? = null
	/**
	 * Position of the emphasised tab; it starts at 0, the first tab added.
	 */
	private var selectId = 0

	override fun getLayoutId(): Int {
		return R.layout.fragment_news
	}

	override fun initView(view: View?) {

	}

	override fun createPresenter(): NewsPresenter {
		return NewsPresenter()
	}

	override fun createViewer(): INewsView {
		return this
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// init runs first so the no-data panel is hidden and its retry button is wired before the
		// types are requested.
		init()
		mPresenter.getNewsTypes()
	}

	private fun init() {
		var noData = view!!.findViewById<View>(R.id.news_tab_no_data)
		noData.visibility = View.GONE
		noData.findViewById<TextView>(R.id.no_data_common_tv).text = "网络出现问题啦，数据加载失败"
		noData.findViewById<Button>(R.id.no_data_common_button).text = "点击重新加载"
		// Retrying repeats the same request that onViewCreated makes.
		noData.findViewById<Button>(R.id.no_data_common_button).setOnClickListener({
			mPresenter.getNewsTypes()
		})
	}

	override fun errorTab() {
		view!!.findViewById<View>(R.id.news_tab_no_data).visibility = View.VISIBLE
	}

	override fun showTab(result: List<NewsTypesModule>?) {
		view!!.findViewById<View>(R.id.news_tab_no_data).visibility = View.GONE
		if (result != null) {
			var allWidth = 0
			for (i in 0 until result.size) {
				var tab = view!!.findViewById<TabLayout>(R.id.news_tab).newTab()
						.setCustomView(R.layout.tab_news)
				var tabTv = tab.customView!!.findViewById<TextView>(R.id.tab_news_tv)
				tabTv.text = result[i].name
				// The type id goes in the tag, while the position i is what the pager and selectId
				// use.
				tab.tag = result[i].id
				view!!.findViewById<TabLayout>(R.id.news_tab).addTab(tab, i)
				// Once the last tab is measured, switch to fixed centered tabs if they all fit
				tab.customView!!.post {
					// Each tab adds its width plus a 28dp margin, and the posts run in order. For
					// example, three 80px tabs with 28dp as 56px sum to 3 × 136 = 408px, which
					// fits a 1080px bar.
					allWidth +=  (tab.customView!!.width + DensityUtil.dip2px(mContext, 28F))
					if (allWidth <= view!!.findViewById<TabLayout>(R.id.news_tab).width
							&& i == result.size - 1) {
						view!!.findViewById<TabLayout>(R.id.news_tab)
								.tabGravity = TabLayout.GRAVITY_CENTER
						view!!.findViewById<TabLayout>(R.id.news_tab)
								.tabMode = TabLayout.MODE_FIXED
					}
				}

			}
			// The pager gets the same list, so page i matches tab i.
			adapter = NewsPagerAdapter(childFragmentManager, result)
			view!!.findViewById<ViewPager>(R.id.news_vp)
					.adapter = adapter
			// Keeps two pages on each side of the current one alive.
			view!!.findViewById<ViewPager>(R.id.news_vp)
					.offscreenPageLimit = 2
			// Swipes move the tab selection, and the listener below makes tab taps move the pager.
			view!!.findViewById<ViewPager>(R.id.news_vp)
					.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(
							view!!.findViewById<TabLayout>(R.id.news_tab)))
			view!!.findViewById<TabLayout>(R.id.news_tab)
					.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
						override fun onTabReselected(tab: TabLayout.Tab?) {
						}

						override fun onTabUnselected(tab: TabLayout.Tab?) {
						}

						override fun onTabSelected(tab: TabLayout.Tab?) {
							view!!.findViewById<ViewPager>(R.id.news_vp)
									.currentItem = tab!!.position
							// selectId still holds the old position here, so that tab is shrunk
							// before selectId is updated.
							hideBold(view!!.findViewById<TabLayout>(R.id.news_tab).getTabAt(selectId))
							showBold(tab)
							selectId = tab.position
							// Resets the noMoreData flag this fragment inherits.
							noMoreData = false
							LogUtil.d("news_pager_select", tab.position.toString())
						}
					})
			// After layout settles, show every tab except the first in the normal style
			Looper.myQueue().addIdleHandler(object: MessageQueue.IdleHandler {
				override fun queueIdle(): Boolean {
					var flag = view!!.findViewById<TabLayout>(R.id.news_tab).tabCount
					for (i in 1..flag) {
						hideBold(view!!.findViewById<TabLayout>(R.id.news_tab).getTabAt(i))
					}
					// Returning false removes the handler after this one run; hideBold skips any
					// null tab that getTabAt returns.
					return false
				}
			})
		}
	}

	/**
	 * Emphasises a tab label at 20sp with fake bold; a null tab or one without a custom view is
	 * ignored.
	 */
	fun showBold(tab: TabLayout.Tab?) {
		if (tab?.customView != null) {
			var view = tab.customView!!.findViewById<TextView>(R.id.tab_news_tv)
			view.setTextSize(20F)
			view.paint.isFakeBoldText = true
		}
	}

	/**
	 * Counterpart of showBold: it restores 18sp without fake bold, with the same null handling.
	 */
	fun hideBold(tab: TabLayout.Tab?) {
		if (tab?.customView != null) {
			var view = tab.customView!!.findViewById<TextView>(R.id.tab_news_tv)
			view.setTextSize(18F)
			view.paint.isFakeBoldText = false
		}
	}

}
