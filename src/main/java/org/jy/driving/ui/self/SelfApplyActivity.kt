/*
 * Lists the user's driving-school application orders in a pull-to-refresh list, ten per page,
 * through SelfApplyPresenter. Refreshes run as runnables posted 200 ms later on the refresh
 * layout, and the inherited staticFlag decides whether a returned page replaces the list or is
 * appended to it. pageNum is the shared paging state: it goes back to 1 on refresh and rises only
 * when an appended page arrives. Item buttons send cancel, continue or refund requests to the
 * presenter, and applyOrder hands a returned order to WXPayEntryActivity.
 */
package org.jy.driving.ui.self

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView

import kotlinx.android.synthetic.main.activity_self_apply.*
import org.greenrobot.eventbus.EventBus
import org.jy.driving.R
import org.jy.driving.adapter.ApplyOrderAdapter
import org.jy.driving.adapter.BaseRVAdapter
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.SelfApplyOrderModule
import org.jy.driving.presenter.SelfApplyPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.wxapi.WXPayEntryActivity

class SelfApplyActivity : BaseActivity<ISelfApplyView, SelfApplyPresenter>(), ISelfApplyView {

    private var adapter = ApplyOrderAdapter()

    /**
     * Last page shown; it moves only in onRefreshRequest and in the PUSH branch of showApplyOrder.
     */
    private var pageNum: Int = 1

    override fun getMyTitle(): String {
        return "我的驾考报名"
    }

    override fun createPresenter(): SelfApplyPresenter {
        return SelfApplyPresenter()
    }

    override fun createViewer(): ISelfApplyView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so whatever the base class does in onCreate
        // already has this content view.
        setContentView(R.layout.activity_self_apply)
        super.onCreate(savedInstanceState)

        initView()

        setPullAndPush(self_apply_srl)
        // All three runnables need the refresh layout, so they are built after setPullAndPush has
        // configured it.
        firstRefreshRunnable = FirstRefreshRunnable(self_apply_srl, mListener)
        refreshRunnable = RefreshRunnable(self_apply_srl, progressBar)
        loadMoreRunnable = LoadMoreRunnable(self_apply_srl, footerProgressBar, footerImageView)
    }

    private fun initView() {
        self_apply_no_data.findViewById<TextView>(R.id.no_data_common_tv).text = "您还没有任何订单~先去报名学车吧~"

        self_apply_no_data.findViewById<Button>(R.id.no_data_common_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Posts the string event "jump_home" to the default EventBus and closes this
                // screen.
                EventBus.getDefault().post("jump_home")
                finish()
            }
        })

        self_apply_rv.layoutManager = LinearLayoutManager(this)
        self_apply_rv.adapter = adapter

        adapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, args: Array<out Any?>) {
                // args[0] is the action code, args[1] the order id
                val id = args[1] as Int
                // toString().toInt() accepts the code as an Int or a numeric String; a non-numeric
                // value throws NumberFormatException, and codes other than -1, -2 and -3 do
                // nothing.
                when (args[0].toString().toInt()) {
                    -1 -> {
                        mPresenter.postCancel(id)
                    }

                    -2 -> {
                        mPresenter.postContinue(id)
                    }

                    -3 -> {
                        // Only the confirm button (left, where the dialog runs the listener) posts the
                        // refund; both buttons close the dialog.
                        showTipDialog("是否退款", "退款", "取消", 8, 17, true, object : View.OnClickListener {
                            override fun onClick(view: View) {
                                mPresenter.postRefund(id)
                                disTipDialog()
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Assigned in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firstRefreshRunnable: FirstRefreshRunnable
    private lateinit var refreshRunnable: RefreshRunnable
    private lateinit var loadMoreRunnable: LoadMoreRunnable
    override fun onResume() {
        super.onResume()
        // Runs after every resume, including returns from other screens, so the list reloads each
        // time it is shown again.
        self_apply_srl.postDelayed(firstRefreshRunnable, 200)
    }

    override fun onRefreshRequest() {
        // A refresh always restarts at page 1 with 10 items per request.
        pageNum = 1
        mPresenter.getApplyOrder(pageNum, 10)
    }

    override fun onLoadMoreRequest() {
        // The next page is requested and the page is advanced only once it arrives, so the second
        // load-more asks for page 3.
        mPresenter.getApplyOrder(pageNum + 1, 10)
    }

    override fun showApplyOrder(result: List<SelfApplyOrderModule>?) {
        // A null result leaves the list and the empty view unchanged.
        if (result != null) {
            when (staticFlag) {
                PULL -> {
                    self_apply_srl.postDelayed(refreshRunnable, 200)
                    adapter.setData(result)
                }
                PUSH -> {
                    // Example: after page 1 loads, load-more asks for page 2, and pageNum becomes
                    // 2 only here, once that page has arrived.
                    pageNum++
                    self_apply_srl.postDelayed(loadMoreRunnable, 200)
                    adapter.addAll(result)
                }
            }
            adapter.notifyDataSetChanged()
            // The empty-state view shows whenever the adapter holds no items, for example after a
            // refresh returns an empty list.
            if (adapter.getData().size < 1) {
                self_apply_no_data.visibility = View.VISIBLE
            } else {
                self_apply_no_data.visibility = View.GONE
            }
        }
    }

    override fun refreshOrder() {
        // Reloads from page 1 through the same delayed runnable that onResume uses.
        self_apply_srl.postDelayed(firstRefreshRunnable, 200)
    }

    override fun applyOrder(result: ApplyOrderModule?) {
        // A null order is ignored and no screen is opened.
        if (result != null) {
            WXPayEntryActivity.start(this, result)
        }
    }
}
