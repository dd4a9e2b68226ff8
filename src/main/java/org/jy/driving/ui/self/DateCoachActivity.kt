/*
 * Lists the user's lesson reservations for one query date and class status, ten rows per page.
 * onCreate reads both values from the Intent, sets up the list and adapter, and posts a first
 * refresh. Pull and push gestures go through onRefreshRequest and onLoadMoreRequest to the
 * presenter. The presenter's results land in showDateCoach, which replaces or extends the adapter
 * data depending on staticFlag. Tapping an item can cancel a reservation, open a comment screen or
 * dial the coach; a confirmed cancel removes the row and finishes with result 2001.
 */
package org.jy.driving.ui.self

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import org.jy.driving.R
import org.jy.driving.adapter.BaseRVAdapter
import org.jy.driving.adapter.SelfReservationAdapter
import org.jy.driving.module.db_module.SelfReservationModule
import org.jy.driving.presenter.DateCoachPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.LogUtil
import org.jy.driving.util.widget.SuperSwipeRefreshLayout

class DateCoachActivity : BaseActivity<IDateCoachView, DateCoachPresenter>(), IDateCoachView {

    override fun getMyTitle(): String {
        return "我的学时预约"
    }

    companion object {
        val QUERY_DATE = "queryDate"
        val CLASS_STATUS = "class_status"
        /**
         * Result code that makes onActivityResult reload the list. removeSelfReservation also
         * returns this value to its own caller.
         */
        val showDateCode = 2001
        fun start(context: Context, queryDate: String, classStatus: Int) {
            val intent = Intent(context, DateCoachActivity::class.java)
            intent.putExtra(DateCoachActivity.QUERY_DATE, queryDate)
            intent.putExtra(DateCoachActivity.CLASS_STATUS, classStatus)
            context.startActivity(intent)
        }
    }

    /**
     * Filled from the Intent (default 0), then passed both to the adapter and to every page
     * request.
     */
    private var classStatus = 0
    private var firstRefreshRunnable: FirstRefreshRunnable? = null
    private var loadMoreRunnable: LoadMoreRunnable? = null
    private var refreshRunnable: RefreshRunnable? = null
    override fun createPresenter(): DateCoachPresenter {
        return DateCoachPresenter()
    }

    override fun createViewer(): IDateCoachView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_date_coach)
        super.onCreate(savedInstanceState)
        // Overrides the field's initial date with the one passed to start.
        queryDate = intent.getStringExtra(DateCoachActivity.QUERY_DATE)
        classStatus = intent.getIntExtra(DateCoachActivity.CLASS_STATUS,0)
        initView()
        setPullAndPush(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl))
        firstRefreshRunnable = FirstRefreshRunnable(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl), mListener)
        // The first refresh is posted 200 ms after onCreate rather than run inline. The same
        // runnable is posted again from onActivityResult.
        findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(firstRefreshRunnable,200)

        refreshRunnable = BaseActivity.RefreshRunnable(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl), progressBar)


        loadMoreRunnable = BaseActivity.LoadMoreRunnable(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl), footerProgressBar, footerImageView)

    }


    override fun onResume() {
        super.onResume()
    }


    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    private var queryDate = "2017-07-01"
    private var adapter = SelfReservationAdapter()
    private fun initView() {
        findViewById<RecyclerView>(R.id.date_coach_rv).layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // 设置分割线的样式
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider_decoration)
        dividerItemDecoration.setDrawable(drawable!!)
        findViewById<RecyclerView>(R.id.date_coach_rv).addItemDecoration(dividerItemDecoration)
        adapter.setClassStatus(classStatus)
        findViewById<RecyclerView>(R.id.date_coach_rv).adapter = adapter
        adapter.setOnItemTelListener(object : SelfReservationAdapter.OnItemTelListener {
            override fun onItemTel(position: Int, args: Array<Any>) {
                // args[0] carries the coach's phone number. An empty string skips both the
                // permission check and the call.
                coachMobile = args[0].toString()
                if (coachMobile != "") {
                    checkCallPermission()
                }
            }
        })
        adapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(position: Int,  args: Array<Any>) {
                // Kept so that removeSelfReservation knows which row to drop once the presenter
                // confirms the cancel.
                selectPosition = position
                LogUtil.d("position2",(args[0] as Int).toString())

                // args[0] is the action code. 0 asks for confirmation and then cancels the
                // reservation whose id is args[1] parsed as an Int. 1 opens the self comment
                // screen with args[2]. 2 opens the coach comment screen for args[1] with request
                // code 2000. Any other code is only logged.
                when (args[0] as Int) {
                    0-> {
                        showTipDialog("是否取消预约？","确定",8,17,true,object :View.OnClickListener{
                            override fun onClick(it: View) {
                                mPresenter.postSelfReservation((args[1].toString().toInt()))
                            }
                        })
                    }
                    1->{
                        SelfCoachCommentActivity.start(this@DateCoachActivity,args[2].toString())
                    }
                    2->{
                        val intent = Intent(this@DateCoachActivity,CoachCommentActivity::class.java)
                        intent.putExtra("coachId",args[1].toString())
                        startActivityForResult(intent,2000)
                    }
                    else ->{
                        LogUtil.d("position",(args[0] as Int).toString())
                    }
                }

            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any child that returns 2001 triggers a reload
        // whatever the request code was.
        if(resultCode == DateCoachActivity.showDateCode){
            findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(firstRefreshRunnable,200)
        }
    }

    private var pageNum = 1
    override fun onRefreshRequest() {
        super.onRefreshRequest()
        // A pull always starts over at page 1, with pages of ten rows.
        pageNum = 1
        mPresenter.getDateCoach(queryDate,classStatus,pageNum,10)
    }

    override fun onLoadMoreRequest() {
        super.onLoadMoreRequest()
        // The next page is requested, so the first load-more asks for page 2; the page is raised
        // only once it arrives.
        mPresenter.getDateCoach(queryDate,classStatus,pageNum + 1,10)
    }

    override fun showDateCoach(result: List<SelfReservationModule>?) {

        // A page shorter than the requested ten marks the end of the data. For example, 7 rows
        // sets noMoreData, while 10 rows leaves load-more enabled.
        noMoreData = result!!.size < 10
        when(staticFlag) {
            // PULL replaces the adapter data with the fresh first page.
            PULL -> {
                findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(refreshRunnable,200)
                adapter.setData(result!!)
                adapter.notifyDataSetChanged()
            }
            PUSH -> {
                // After a refresh, pageNum is 1 and load-more asks for page 2. When that page
                // arrives, pageNum becomes 2, so the next load-more asks for page 3. The new rows
                // are appended after the existing ones.
                pageNum++
                findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(loadMoreRunnable,200)
                adapter.addAll(result!!)
                adapter.notifyDataSetChanged()
            }
        }
    }


    private var selectPosition = -1
    override fun removeSelfReservation() {
        disTipDialog()
        // Drops the row that was tapped for cancel, then closes with result 2001 so a caller using
        // showDateCode can reload.
        adapter.removeItem(selectPosition)
        setResult(2001)
        finish()
    }

    override fun removeFail(msg : String) {
        disTipDialog()
        showToast(msg)
    }

    private var coachMobile = ""
    override fun onGetCallPermission() {
        super.onGetCallPermission()
        // ACTION_CALL dials straight away, which needs the CALL_PHONE permission.
        val intent = Intent(Intent.ACTION_CALL)
        //data表示要拨打的电话号码
        val data = Uri.parse("tel:"+coachMobile)
        intent.setData(data)

        // From Android M on, the permission is granted at runtime, so it is checked again here and
        // nothing happens if it is missing. On older versions it is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent)
            }
        } else {
            startActivity(intent)
        }
    }
}
