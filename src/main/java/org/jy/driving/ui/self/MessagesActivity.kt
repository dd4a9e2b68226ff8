/*
 * Shows the user's messages in a pull-to-refresh list with pages of 10, and an edit mode for
 * selecting and deleting messages. MessagesPresenter loads pages through getMessages, and the
 * replies come back to showMessage, where staticFlag decides whether the list is replaced or
 * extended. Selection state lives in adapter.selects as item positions, and the labels on the
 * select-all and title buttons double as the mode flags that the click handlers compare against. A
 * deletion sends the selected ids to the presenter, and the list changes only when deleteMessage
 * is called back. Leaving by the back button or back key posts "POST_MESSAGE" on the default
 * EventBus.
 */
package org.jy.driving.ui.self

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.android.synthetic.main.activity_messages.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor
import org.jy.driving.R
import org.jy.driving.adapter.BaseRVAdapter
import org.jy.driving.adapter.MessageAdapter
import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.presenter.MessagesPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.LogUtil

class MessagesActivity : BaseActivity<IMessagesView, MessagesPresenter>(), IMessagesView {

    private var adapter = MessageAdapter()
    /**
     * Number of the last page merged into the list: reset to 1 on refresh and advanced only when a
     * load-more page arrives.
     */
    private var pageNum = 1
    /**
     * The select-all button's text is compared against these two labels to tell which action a tap
     * performs, so the text itself is the select-all state.
     */
    private val selectAll = "全选"
    private val selectNoAll = "取消全选"
    private lateinit var firstRefreshRunnable: BaseActivity.FirstRefreshRunnable
    private lateinit var refreshRunnable: BaseActivity.RefreshRunnable
    private lateinit var loadMoreRunnable: BaseActivity.LoadMoreRunnable

    override fun getMyTitle(): String {
        return "我的消息"
    }

    override fun createPresenter(): MessagesPresenter {
        return MessagesPresenter()
    }

    override fun createViewer(): IMessagesView {
        return this
    }

    override fun getLeftDrawableResId(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_messages)
        super.onCreate(savedInstanceState)
        initView()
        setPullAndPush(messages_sw)
        firstRefreshRunnable = BaseActivity.FirstRefreshRunnable(messages_sw, mListener)
        // The first refresh waits 200 ms after the layout is set, and it runs through mListener,
        // the same listener that pull gestures use.
        messages_sw.postDelayed(firstRefreshRunnable, 200)
        refreshRunnable = BaseActivity.RefreshRunnable(messages_sw, progressBar)
        loadMoreRunnable = BaseActivity.LoadMoreRunnable(messages_sw, footerProgressBar, footerImageView)
    }

    override fun onLeftBtnClick(view: View?) {
        super.onLeftBtnClick(view)
        // Tells EventBus subscribers that this screen is being left, the same event onKeyDown
        // posts for the back key.
        EventBus.getDefault().post("POST_MESSAGE")
    }

    private fun initView() {
        messages_no_data.findViewById<TextView>(R.id.no_data_tv).text = "暂无消息"
        messages_all.text = selectAll
        messages_rv.layoutManager = LinearLayoutManager(this)
        messages_rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        messages_rv.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, vararg args: Any?) {
                // position -1 reports the current number of selected items
                if (position == -1) {
                    if (args[0] as Int > 0) {
                        messages_delete.textColor = ContextCompat.getColor(this@MessagesActivity, R.color.tab_text_pre)
                    } else {
                        messages_delete.textColor = ContextCompat.getColor(this@MessagesActivity, R.color.bar_left)
                    }
                    // Only swaps the label when it differs, so a count equal to or above itemCount
                    // means every item is selected.
                    if ((args[0] as Int) < adapter.itemCount) {
                        if (messages_all.text.equals(selectNoAll)) {
                            messages_all.text = selectAll
                        }
                    } else {
                        if (messages_all.text.equals(selectAll)) {
                            messages_all.text = selectNoAll
                        }
                    }
                } else {
                    val messageModule = args[0] as MessageModule
                    // Status 0 triggers a read report, and the local copy is set to 1 at once so a
                    // second tap on the same message sends no further request.
                    if (messageModule.status == 0) {
                        mPresenter.readMessage(messageModule.id.toString())
                        (adapter.data[position] as MessageModule).status = 1
                    }
                    MessageWebViewActivity.start(this@MessagesActivity, messageModule.title, messageModule.content)
                }
            }
        })
        messages_title.findViewById<LinearLayout>(R.id.right_btn).visibility = View.VISIBLE
        messages_title.findViewById<ImageView>(R.id.right_btn_img).visibility = View.GONE
        messages_title.findViewById<TextView>(R.id.right_btn_text).text = "编辑"
        // Taps do nothing while the list is empty, so edit mode can only be entered with at least
        // one message present.
        messages_title.findViewById<TextView>(R.id.right_btn_text).setOnClickListener {
            if (adapter.itemCount > 0) {
                if (messages_title.findViewById<TextView>(R.id.right_btn_text).text.equals("编辑")) {
                    messages_title.findViewById<TextView>(R.id.right_btn_text).text = "取消"
                    adapter.editable = true
                    messages_bar.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                } else {
                    messages_title.findViewById<TextView>(R.id.right_btn_text).text = "编辑"
                    adapter.editable = false
                    messages_all.text = selectAll
                    messages_bar.visibility = View.GONE
                    adapter.selects.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        }
        messages_all.setOnClickListener {
            if (messages_all.text.equals(selectAll)) {
                // Selects by position: with 4 items, positions 0 through 3 are added, and the
                // deselect branch removes the same range.
                for (i in 0..adapter.itemCount - 1) {
                    adapter.selects.add(i)
                }
                messages_all.text = selectNoAll
                messages_delete.textColor = ContextCompat.getColor(this, R.color.tab_text_pre)
            } else {
                for (i in 0..adapter.itemCount - 1) {
                    adapter.selects.remove(i)
                }
                messages_all.text = selectAll
                messages_delete.textColor = ContextCompat.getColor(this, R.color.bar_left)
            }
            adapter.notifyDataSetChanged()
        }
        messages_delete.setOnClickListener {
            if (adapter.selects.size > 0) {
                // Positions are mapped to server ids in the order adapter.selects yields them; the
                // list itself is left untouched until deleteMessage confirms the deletion.
                val arrayIds = Array(adapter.selects.size) { 0 }
                var i = 0
                for (value in adapter.selects) {
                    LogUtil.d("message123", "$i:$value")
                    arrayIds[i] = adapter.data.get(value).id
                    i++
                }
                mPresenter.deleteMessage(arrayIds)
            }
        }
    }

    override fun onRefreshRequest() {
        super.onRefreshRequest()
        pageNum = 1
        // A refresh always asks for page 1 with a page size of 10, the same size showMessage uses
        // to detect the last page.
        mPresenter.getMessages(pageNum, 10)
    }

    override fun onLoadMoreRequest() {
        super.onLoadMoreRequest()
        // The next page is requested; the page number moves ahead only once that page arrives.
        mPresenter.getMessages(pageNum + 1, 10)
    }

    override fun showMessage(result: List<MessageModule>?) {
        // A short page ends paging: 7 results set noMoreData, while exactly 10 leave more loads
        // possible.
        noMoreData = result!!.size < 10
        when (staticFlag) {
            PULL -> {
                // PULL replaces the whole list and PUSH appends and advances pageNum, so a failed
                // load-more never moves the page counter.
                messages_sw.postDelayed(refreshRunnable, 200)
                adapter.data = result
                adapter.notifyDataSetChanged()
            }
            PUSH -> {
                messages_sw.postDelayed(loadMoreRunnable, 200)
                pageNum++
                adapter.addAll(result)
                adapter.notifyDataSetChanged()
            }
        }
        // The empty-state view depends on the merged list, not on this reply, so an empty
        // load-more page keeps existing items visible.
        if (adapter.data.size < 1) {
            messages_no_data.visibility = View.VISIBLE
        } else {
            messages_no_data.visibility = View.GONE
        }
    }

    override fun showContent() {

    }

    /**
     * Called after the server confirms a deletion. It removes the selected items, highest
     * position first so that each removal leaves the positions still to go in place, then leaves
     * edit mode the same way the cancel button does.
     */
    override fun deleteMessage() {
        for (value in adapter.selects.sortedDescending()) {
            adapter.removeItem(value)
        }
        messages_title.findViewById<TextView>(R.id.right_btn_text).text = "编辑"
        adapter.editable = false
        messages_all.text = selectAll
        messages_bar.visibility = View.GONE
        adapter.selects.clear()
        adapter.notifyDataSetChanged()
        messages_all.text = selectAll
    }

    override fun requestError() {
        // Each view is checked before use; the handler stops both the refresh and the load-more
        // indicators and puts the footer image back in place of its spinner.
        if (progressBar != null) {
            progressBar.visibility = View.GONE
        }
        if (mSuperSwipeRefreshLayout != null) {
            mSuperSwipeRefreshLayout.refreshing = false
            mSuperSwipeRefreshLayout.setLoadMore(false)
        }
        if (footerImageView != null) {
            footerImageView.visibility = View.VISIBLE
        }
        if (footerProgressBar != null) {
            footerProgressBar.visibility = View.GONE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Posts the same event as the title's back button, then lets the default key handling
            // run so the activity still closes.
            EventBus.getDefault().post("POST_MESSAGE")
        }
        return super.onKeyDown(keyCode, event)
    }
}
