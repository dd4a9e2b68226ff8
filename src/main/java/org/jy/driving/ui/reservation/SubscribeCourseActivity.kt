/*
 * Shows the courses that can be booked on a day picked from a strip of seven date tabs, filtered
 * by the coach number or the time id passed in the intent. Pull-to-refresh and load-more both ask
 * SubscribeCoursePresenter for one page of 10 through getCourseInfo. The results come back in
 * showSubscribeCourse, which replaces or appends the adapter data according to the base class's
 * staticFlag. pageNum, dateString and adapter.selectPosition are shared by the tab listener, the
 * paging callbacks and the confirm button. Confirming a course whose scheduleName holds several
 * "、"-separated subjects first routes through SubscribeSelectActivity for a result before
 * SubscribingActivity is opened.
 */
package org.jy.driving.ui.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_subscribe_course.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jy.driving.R
import org.jy.driving.adapter.SubscribeCourseAdapter
import org.jy.driving.event.SubscribeEvent
import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.presenter.SubscribeCoursePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.DateUtil
import org.jy.driving.util.LogUtil

/*
 * Presenter：SubscribeCoursePresenter
 * 在线约课
 * 从教练约课、时段约课
 *
 * 需要传教练、时间
 * 一共两种情况
 * 空对应另一个值，非空对应该值
 *
 * */
class SubscribeCourseActivity : BaseActivity<ISubscribeCourseView, SubscribeCoursePresenter>(), ISubscribeCourseView {
    /**
     * The two result codes tell the screen that started this one which mode the switch button
     * left; SubscribeSelectActivity answers with its own code, 1003.
     */
    companion object {
        val COACH_NUM = "coachNum"
        val ID = "id"
        val coach_result_code = 1000
        val time_result_code = 1001
        /**
         * onCreate compares both extras with "", so pass an empty string for the side that is not
         * used.
         */
        fun start(context: Context, coachNum: String, id: String) {
            val intent = Intent(context, SubscribeCourseActivity::class.java)
            intent.putExtra(COACH_NUM, coachNum)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    /**
     * Created once in onCreate and posted again on every refresh, so later posts reuse the same
     * instances.
     */
    private var firstRefreshRunnable: FirstRefreshRunnable? = null
    private var loadMoreRunnable: LoadMoreRunnable? = null
    private var refreshRunnable: RefreshRunnable? = null
    override fun getMyTitle(): String = "在线约课"
    override fun createPresenter(): SubscribeCoursePresenter = SubscribeCoursePresenter()

    override fun createViewer(): ISubscribeCourseView = this

    override fun getLeftDrawableResId(): Int = R.drawable.icon_back

    override fun onLeftBtnClick(view: View?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribe_course)
        super.onCreate(savedInstanceState)
        coachNum = intent.getStringExtra(COACH_NUM)
        timeId = intent.getStringExtra(ID)
        // An empty timeId puts the adapter in TIME mode, and an empty coachNum changes the switch
        // label, so exactly one of them is expected to be non-empty.
        if (timeId == "") {
            adapter.type = SubscribeCourseAdapter.SubscribeType.TIME
        }
        if (coachNum == "") {
            subscribe_course_switch_tv.text = "切换至教练"
        }
        initView()
        // setPullAndPush must run before mListener is handed to firstRefreshRunnable, which starts
        // the first load 200 ms after layout.
        setPullAndPush(subscribe_course_swipe)
        firstRefreshRunnable = FirstRefreshRunnable(subscribe_course_swipe, mListener)
        subscribe_course_swipe.postDelayed(firstRefreshRunnable, 200)
        refreshRunnable = RefreshRunnable(subscribe_course_swipe, progressBar)
        loadMoreRunnable = LoadMoreRunnable(subscribe_course_swipe, footerProgressBar, footerImageView)
    }

    /**
     * Property initializers run at construction, so dateString already holds today's date when
     * onCreate triggers the first load.
     */
    private var dateCurrent: Date = Date()//当前时间
    private var dateString = DateUtil.getYMDString(dateCurrent)//选中的时间
    /*
    * 初始化
    * 初始化时间
    * 初始化课程列表*/
    private fun initView() {
        // Builds tabs for today and the six following days, each tagged with its Date so that
        // onTabSelected can rebuild dateString from it.
        for (i in 0..6) {
            val cal = Calendar.getInstance()
            cal.time = dateCurrent
            cal.add(Calendar.DATE, i)
            val newDate = cal.getTime()
            val tab = subscribe_course_date.newTab().setCustomView(R.layout.item_reservation_date)
            val dateTV = tab.customView!!.findViewById<View>(R.id.date_tv) as TextView
            // Calendar.MONTH is zero-based, hence the +1; only the third character of
            // getDateWeek's text is shown after the weekday prefix.
            dateTV.text = "" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE) + "\n周" + DateUtil.getDateWeek(newDate).substring(2, 3)
            tab.tag = newDate
            subscribe_course_date.addTab(tab, i)
        }
        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not fire it; the first load comes from the post in onCreate instead.
        subscribe_course_date.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Changing the date restarts paging at page 1 and clears the selection, so a stale
            // index cannot point into the new day's list.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                dateString = DateUtil.getYMDString(tab!!.tag as Date)
                pageNum = 1
                adapter.selectPosition = -1
                subscribe_course_swipe.postDelayed(firstRefreshRunnable, 200)
            }

        })
        subscribe_course_rv.layoutManager = LinearLayoutManager(this)
        subscribe_course_rv.adapter = adapter
        adapter.setOnItemClickListener { position, _ -> LogUtil.d("position", "" + position) }
        subscribe_course_switch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty coachNum means the screen is in time mode, so it reports
                // time_result_code; otherwise it reports coach_result_code.
                if (coachNum == "") {
                    setResult(time_result_code)
                } else {
                    setResult(coach_result_code)
                }
                finish()
            }
        })
        subscribe_course_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A selectPosition of -1 means nothing is selected; the upper bound keeps the
                // index valid after the data has been replaced.
                if (-1 < adapter.selectPosition && adapter.selectPosition < adapter.itemCount) {
                    // For example, "A" splits into 1 part and opens the booking directly, while
                    // "A、B" splits into 2 parts and first asks the user to pick one.
                    if (adapter.data[adapter.selectPosition].scheduleName.split("、").size == 1) {
                        //        scheduleName：预约名称
                        SubscribingActivity.start(this@SubscribeCourseActivity,
                                adapter.data[adapter.selectPosition],
                                adapter.data[adapter.selectPosition].scheduleName)
                    } else {
                        val selectIntent = Intent(this@SubscribeCourseActivity, SubscribeSelectActivity::class.java)
                        selectIntent.putExtra(SubscribeSelectActivity.SUBJECT_ALL, adapter.data[adapter.selectPosition].scheduleName)
                        startActivityForResult(selectIntent, 1000)
                    }
                }
            }
        })
    }


    private var pageNum = 1

    /**
     * A refresh always reloads page 1.
     */
    override fun onRefreshRequest() {
        super.onRefreshRequest()
        pageNum = 1
        mPresenter.getCourseInfo(dateString, coachNum, timeId, pageNum, 10)
    }

    override fun onLoadMoreRequest() {
        super.onLoadMoreRequest()
        // pageNum is not raised here but only when a PUSH result arrives, so a load-more that
        // returns nothing keeps asking for the same next page.
        mPresenter.getCourseInfo(dateString, coachNum, timeId, pageNum + 1, 10)
    }

    private var adapter: SubscribeCourseAdapter = SubscribeCourseAdapter()
    private var coachNum: String = ""
    private var timeId: String = ""

    override fun showSubscribeCourse(result: List<SubscribeCourseModule>) {
        // Fewer than a full page means the end has been reached; for example, 7 results set
        // noMoreData to true and 10 leave it false.
        noMoreData = result.size < 10
        when (staticFlag) {
            PULL -> {
                subscribe_course_swipe.postDelayed(refreshRunnable, 200)
                adapter.setData(result)
                adapter.notifyDataSetChanged()
            }
            PUSH -> {
                pageNum++
                subscribe_course_swipe.postDelayed(loadMoreRunnable, 200)
                adapter.addAll(result)
                adapter.notifyDataSetChanged()
            }
        }
        // The empty-state view is checked after either branch, so it follows the adapter's total
        // rather than the last page.
        if (adapter.data.size < 1) {
            subscribe_course_no_data.visibility = View.VISIBLE
            subscribe_course_no_data.findViewById<TextView>(R.id.no_data_tv).text = "没有课程可以预约"
        } else {
            subscribe_course_no_data.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only code 1003 from SubscribeSelectActivity is handled here; selectPosition still holds
        // the course chosen before that screen was launched.
        if (resultCode == SubscribeSelectActivity.subjectResult) {
            SubscribingActivity.start(this@SubscribeCourseActivity,
                    adapter.data[adapter.selectPosition],
                    data!!.getStringExtra(SubscribeSelectActivity.SUBJECT))
        }
    }

    /**
     * Runs on the main thread because it may call finish; an event with id 1 closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyHeader(event: SubscribeEvent) {
        if (event.id == 1) {
            finish()
        }
    }
}
