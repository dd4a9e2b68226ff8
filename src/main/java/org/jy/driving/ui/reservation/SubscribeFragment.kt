/*
 * Shows a two-tab reservation list, coaches or time slots, for the signed-in user, loading it in
 * pages of 10 through SubscribePresenter. Tab selection, the search box and the
 * "refresh_subscribe" EventBus message all post firstRefreshRunnable. Refresh and load-more
 * requests send tabPos, search and pageNum to the presenter. The presenter answers through
 * showCoachs, showTimes or errorToken, which fill the list and post a runnable that ends the swipe
 * indicator. The stored token and user_type decide which panel appears: the login prompt, the
 * common-user prompt, or the search bar with the list. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView.
 */
package org.jy.driving.ui.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.android.synthetic.main.fragment_subscribe.*
import kotlinx.android.synthetic.main.fragment_subscribe.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.imageResource
import org.jy.driving.R
import org.jy.driving.adapter.SubscribeCoachAdapter
import org.jy.driving.adapter.TimeAdapter
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.module.db_module.TimeModule
import org.jy.driving.presenter.SubscribePresenter
import org.jy.driving.ui.BaseFragment
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.util.ConfigManager
import org.jy.driving.util.DensityUtil

class SubscribeFragment : BaseFragment<ISubscribeView, SubscribePresenter>(), ISubscribeView {

    /**
     * Parallel to tabTv: initView builds one tab per index, so both arrays must keep the same
     * length and order.
     */
    private val tabImg = intArrayOf(R.drawable.like_coach_icon, R.drawable.time_icon)
    private val tabTv = arrayOf("教练", "时间")
    /**
     * Position of the last selected or reselected tab, passed unchanged to every getSubscribeList
     * call.
     */
    private var tabPos = 0

    /**
     * Both adapters are created only when null, so a recreated view reuses the same adapter
     * instances.
     */
    private var coachAdapter: SubscribeCoachAdapter? = null
    private var timeAdapter: TimeAdapter? = null

    private var firstRefreshRunnable: BaseFragment.FirstRefreshRunnable? = null
    private var refreshRunnable: BaseFragment.RefreshRunnable? = null
    private var loadMoreRunnable: BaseFragment.LoadMoreRunnable? = null

    /**
     * One-based page index: reset to 1 by a refresh or a search submit, and raised by one on each
     * load-more.
     */
    internal var pageNum = 1
    /**
     * Search text sent with every request; onRefreshRequest clears it unless searchTag is set.
     */
    internal var search = ""
    /**
     * One-shot flag set by a search submit so the next onRefreshRequest keeps the search text;
     * onRefreshRequest clears it again.
     */
    internal var searchTag = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscribe
    }

    override fun initView(view: View) {
    }

    override fun createPresenter(): SubscribePresenter? {
        return SubscribePresenter()
    }

    override fun createViewer(): ISubscribeView? {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Paired with the unregister in onDestroyView, so notifyHeader only runs while this view
        // exists.
        EventBus.getDefault().register(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        commonUser()
        searchBar()

        //	设置上拉和下拉
        setPullAndPush(view.subscribe_swipe)

        firstRefreshRunnable = BaseFragment.FirstRefreshRunnable(view.subscribe_swipe, mListener)
        // The first load starts 200 ms after the view is created.
        view.subscribe_swipe.postDelayed(firstRefreshRunnable, 200)

        refreshRunnable = BaseFragment.RefreshRunnable(view.subscribe_swipe, progressBar)
        loadMoreRunnable = BaseFragment.LoadMoreRunnable(view.subscribe_swipe, footerProgressBar, footerImageView)
    }

    private fun initView() {
        subscribe_title.fm_title.text = "在线约课"

        for (i in tabImg.indices) {
            val tab = subscribe_tab.newTab().setCustomView(R.layout.item_like_bar)
            val img = tab.customView?.findViewById(R.id.like_bar_img) as ImageView
            val tv = tab.customView?.findViewById(R.id.like_bar_tv) as TextView
            img.imageResource = tabImg[i]
            tv.text = tabTv[i]
            subscribe_tab.addTab(tab, i)
        }

        // Selecting and reselecting both reset noMoreData, record the position and post a first
        // refresh, so tapping the current tab reloads it from the start.
        subscribe_tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                noMoreData = false
                tabPos = tab!!.position
                subscribe_swipe.postDelayed(firstRefreshRunnable, 200)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                noMoreData = false
                tabPos = tab!!.position
                subscribe_swipe.postDelayed(firstRefreshRunnable, 200)
            }
        })

        subscribe_rv.layoutManager = LinearLayoutManager(mContext)
        subscribe_rv.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))

        if (coachAdapter == null) {
            coachAdapter = SubscribeCoachAdapter()
        }
        if (timeAdapter == null) {
            timeAdapter = TimeAdapter()
        }

        // Only user_type "2" opens SubscribeCourseActivity. A coach row passes its coachNum with
        // an empty ID; a time row passes an empty coach number with its id. onActivityResult
        // reacts to the result code, not to request code 1000.
        coachAdapter!!.setOnItemClickListener { position, _ ->
            if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()) == "2") {
                val intent = Intent(mContext, SubscribeCourseActivity::class.java)
                intent.putExtra(SubscribeCourseActivity.COACH_NUM, coachAdapter!!.data[position].coachNum)
                intent.putExtra(SubscribeCourseActivity.ID, "")
                startActivityForResult(intent, 1000)
            }
        }
        timeAdapter!!.setOnItemClickListener { position, _ ->
            if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()) == "2") {
                val intent = Intent(mContext, SubscribeCourseActivity::class.java)
                intent.putExtra(SubscribeCourseActivity.COACH_NUM, "")
                intent.putExtra(SubscribeCourseActivity.ID, timeAdapter!!.data[position].id.toString())
                startActivityForResult(intent, 1000)
            }
        }

        // Applies the login and user-type state right away, just as if the event had arrived.
        notifyHeader("refresh_subscribe")
    }

    private fun searchBar() {
        val param = subscribe_search.layoutParams as LinearLayout.LayoutParams
        val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The input starts non-focusable, so a tap reaches its click listener and expands the bar
        // instead of typing straight into the collapsed field.
        subscribe_search_input.isFocusable = false
        subscribe_search.setOnClickListener { changeSearch(manager, param, true) }
        subscribe_search_bt.setOnClickListener { changeSearch(manager, param, false) }
        subscribe_search_input.setOnClickListener { changeSearch(manager, param, true) }
        // Submits on the Send or Done IME actions, or on an Enter key-down event; other actions
        // return false and keep default handling.
        subscribe_search_input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action)) {
                search = subscribe_search_input.text.toString()
                pageNum = 1
                changeSearch(manager, param, false)
                // The idle handler returns false, so it runs once when the queue goes idle. It
                // sets searchTag before selecting tab 0, so the next onRefreshRequest keeps the
                // submitted text.
                Looper.myQueue().addIdleHandler {
                    searchTag = true
                    subscribe_tab.getTabAt(0)!!.select()
                    return@addIdleHandler false
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * When mod is true, the bar widens to margins of 15 dp start and 10 dp end, shows the button
     * and the overlay, and focuses the input with the keyboard open. When false, it returns to 38
     * dp on both sides and hides the keyboard. It also puts the committed search back into the
     * input, so unsubmitted typing is discarded.
     */
    internal fun changeSearch(manager: InputMethodManager, param: LinearLayout.LayoutParams, mod: Boolean) {
        if (mod) {
            param.marginStart = DensityUtil.dip2px(mContext, 15f)
            param.marginEnd = DensityUtil.dip2px(mContext, 10f)
            subscribe_search.layoutParams = param
            subscribe_search_img.visibility = View.GONE
            subscribe_search_bt.visibility = View.VISIBLE
            subscribe_up_view.visibility = View.VISIBLE
            subscribe_search_input.isFocusable = true
            subscribe_search_input.isFocusableInTouchMode = true
            subscribe_search_input.requestFocus()
            manager.showSoftInput(subscribe_search_input, 0)
        } else if (!mod) {
            param.marginStart = DensityUtil.dip2px(mContext, 38f)
            param.marginEnd = DensityUtil.dip2px(mContext, 38f)
            subscribe_search.layoutParams = param
            subscribe_search_img.visibility = View.VISIBLE
            subscribe_search_bt.visibility = View.GONE
            subscribe_up_view.visibility = View.GONE
            subscribe_search_input.isFocusable = false
            subscribe_search_input.isFocusableInTouchMode = false
            subscribe_search_input.setText(search)
            manager.hideSoftInputFromWindow(subscribe_search_input.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun commonUser() {
        // For user_type "1", the list is covered by the common-user panel, whose button posts
        // "jump_home".
        if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()) == "1") {
            subscribe_no_data_common.visibility = View.VISIBLE
            subscribe_no_data_common.no_data_common_button.setOnClickListener { EventBus.getDefault().post("jump_home") }
        }
    }

    override fun onRefreshRequest() {
        super.onRefreshRequest()

        // A plain pull refresh drops any search. A refresh started by a search submit keeps the
        // text once.
        if (!searchTag) {
            subscribe_search_input.setText("")
            search = ""
        } else {
            searchTag = false
        }

        pageNum = 1
        // The page size of 10 must match the threshold used for noMoreData in showCoachs and
        // showTimes.
        mPresenter.getSubscribeList(tabPos, search, pageNum, 10)
    }

    override fun onLoadMoreRequest() {
        super.onLoadMoreRequest()
        pageNum += 1
        mPresenter.getSubscribeList(tabPos, search, pageNum, 10)
    }

    override fun showCoachs(result: List<SchoolModule.CoachsBean>?) {
        // A page shorter than 10 items is taken as the last one. For example, 7 items set
        // noMoreData to true. Exactly 10 leave it false, so one more load-more may return nothing.
        noMoreData = result!!.count() < 10
        // The adapter is swapped only on page 1, which is how switching tabs shows the other list
        // type.
        if (pageNum == 1) {
            subscribe_rv.adapter = coachAdapter
        }
        // PULL replaces the adapter data and PUSH appends to it. Each branch posts the matching
        // runnable after 200 ms to end its indicator.
        when (staticFlag) {
            PULL -> {
                subscribe_swipe.postDelayed(refreshRunnable, 200)
                coachAdapter!!.data = result
                coachAdapter!!.notifyDataSetChanged()
            }
            PUSH -> {
                subscribe_swipe.postDelayed(loadMoreRunnable, 200)
                coachAdapter!!.addAll(result)
                coachAdapter!!.notifyDataSetChanged()
            }
        }

        // The empty panel is checked against the adapter's whole data after the merge, not against
        // this page alone.
        if (coachAdapter!!.data.size < 1) {
            subscribe_no_data.visibility = View.VISIBLE
            subscribe_no_data.no_data_tv.text = "没有教练可以预约"
        } else {
            subscribe_no_data.visibility = View.GONE
        }
    }

    override fun showTimes(result: List<TimeModule>?) {
        noMoreData = result!!.count() < 10
        // Like showCoachs: a first page attaches timeAdapter to the list.
        if (pageNum == 1) {
            subscribe_rv.adapter = timeAdapter
        }
        when (staticFlag) {
            PULL -> {
                subscribe_swipe.postDelayed(refreshRunnable, 200)
                timeAdapter!!.data = result
                timeAdapter!!.notifyDataSetChanged()
            }
            PUSH -> {
                subscribe_swipe.postDelayed(loadMoreRunnable, 200)
            }
        }

        // Shows the "no time" panel when the time adapter holds no rows.
        if (timeAdapter!!.data.size < 1) {
            subscribe_no_data.visibility = View.VISIBLE
            subscribe_no_data.no_data_tv.text = "没有时间可以预约"
        } else {
            subscribe_no_data.visibility = View.GONE
        }
    }

    override fun errorToken() {
        // Ends whichever indicator the current request started, then shows the login panel, whose
        // button opens LoginActivity.
        when (staticFlag) {
            PULL -> subscribe_swipe.postDelayed(refreshRunnable, 200)
            PUSH -> subscribe_swipe.postDelayed(loadMoreRunnable, 200)
        }
        subscribe_no_data_login.visibility = View.VISIBLE
        subscribe_no_data_login.no_data_button.setOnClickListener { LoginActivity.start(mContext) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Selects a tab from the result code: coach_result_code selects tab 1 and time_result_code
        // selects tab 0. Either selection then triggers a refresh through the tab listener.
        if (resultCode == SubscribeCourseActivity.coach_result_code) {
            subscribe_tab.getTabAt(1)!!.select()
        } else if (resultCode == SubscribeCourseActivity.time_result_code) {
            subscribe_tab.getTabAt(0)!!.select()
        }
    }

    /**
     * Runs on the main thread and ignores any message other than "refresh_subscribe". With no
     * stored token it shows the login state; for user_type "1" it shows the common-user panel; for
     * any other user it shows the search bar and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyHeader(message: String?) {
        if (message != null && message == "refresh_subscribe") {
            if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                subscribe_no_data.visibility = View.GONE
                subscribe_no_data_common.visibility = View.GONE
                showSearch(false)
                errorToken()
            } else if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()) == "1") {
                subscribe_no_data_login.visibility = View.GONE
                subscribe_no_data.visibility = View.GONE
                subscribe_no_data_common.visibility = View.VISIBLE
                showSearch(false)
                subscribe_no_data_common.no_data_common_button.setOnClickListener { EventBus.getDefault().post("jump_home") }
            } else {
                showSearch(true)
                subscribe_no_data_login.visibility = View.GONE
                subscribe_no_data.visibility = View.GONE
                subscribe_no_data_common.visibility = View.GONE
                subscribe_swipe.postDelayed(firstRefreshRunnable, 200)
            }
        }
    }

    /**
     * The search bar and the title bar always swap: exactly one of them is visible.
     */
    private fun showSearch(show: Boolean) {
        if (show) {
            subscribe_search_bar.visibility = View.VISIBLE
            subscribe_title.visibility = View.GONE
        } else if (!show) {
            subscribe_search_bar.visibility = View.GONE
            subscribe_title.visibility = View.VISIBLE
        }
    }
}
