/*
 * Lists one person's mock-test scores for a subject, ten rows per page, with pull-to-refresh and
 * load-more. start() stores the subject and ID card as extras, onCreate reads them, and a first
 * refresh is posted 200 ms later through the inherited listener. onRefreshRequest and
 * onLoadMoreRequest ask the presenter for a page. scoreQuery then replaces or appends rows
 * depending on staticFlag and posts the runnable built from the matching progress views. Tapping a
 * row opens ScoreTrainActivity for that subject and row.
 */
package org.jy.driving.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_virtual_score.*
import org.jy.driving.R
import org.jy.driving.adapter.BaseRVAdapter
import org.jy.driving.adapter.VirtualScoreAdapter
import org.jy.driving.module.db_module.ScoreQueryModule
import org.jy.driving.presenter.VirtualScorePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.LogUtil
import org.jy.driving.util.NumToChain

class VirtualScoreActivity : BaseActivity<IVirtualScoreView, VirtualScorePresenter>(), IVirtualScoreView {
    private lateinit var refreshRunnable: RefreshRunnable
    private lateinit var firstRefreshRunnable: FirstRefreshRunnable
    private lateinit var loadMoreRunnable: LoadMoreRunnable
    private var subject = "科目二"
    private var idCard = "000000000000000000"
    override fun getMyTitle(): String = subject + "模拟成绩"
    override fun createPresenter(): VirtualScorePresenter = VirtualScorePresenter()
    override fun createViewer(): IVirtualScoreView = this@VirtualScoreActivity
    override fun getLeftDrawableResId(): Int = R.drawable.icon_back

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_virtual_score)
        super.onCreate(savedInstanceState)
        // Both extras are read under the same keys that start() writes.
        subject = intent.getStringExtra(subjectTag)
        idCard = intent.getStringExtra(idCardTag)
        initView()
        setPullAndPush(virtual_score_srl)
        firstRefreshRunnable = FirstRefreshRunnable(virtual_score_srl, mListener)
        // FirstRefreshRunnable receives mListener, the inherited refresh listener, and runs 200 ms
        // after onCreate instead of immediately.
        virtual_score_srl.postDelayed(firstRefreshRunnable, 200)
        // This is assigned after the first refresh is posted, but posted runnables run on the main
        // thread only after onCreate returns, so it is set before scoreQuery can use it.
        refreshRunnable = RefreshRunnable(virtual_score_srl, progressBar)
        loadMoreRunnable = LoadMoreRunnable(virtual_score_srl, footerProgressBar, footerImageView)
    }

    fun initView() {
        // The placeholder is hidden until a query leaves the adapter empty.
        virtual_score_no_data.findViewById<TextView>(R.id.no_data_tv).text = "暂无成绩记录~"
        virtual_score_no_data.visibility = View.GONE
        virtual_score_rv.layoutManager = LinearLayoutManager(this)
        virtual_score_rv.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, vararg args: Any?) {
                LogUtil.d("score", "$position:" + args[0]!!.toString())
                // The tapped row's first argument is passed on as a string, together with the
                // current subject.
                ScoreTrainActivity.start(this@VirtualScoreActivity, subject, args[0]!!.toString())
            }
        })
    }

    companion object {
        val idCardTag = "id_card_tag"
        val subjectTag = "subject_tag"
        fun start(context: Context, subject: String, idCard: String) {
            with(Intent(context, VirtualScoreActivity::class.java)) {
                this.putExtra(subjectTag, subject)
                this.putExtra(idCardTag, idCard)
                context.startActivity(this)
            }
        }
    }

    private var adapter = VirtualScoreAdapter()
    /**
     * Number of the last page shown. It starts at 1 and is reset to 1 on every refresh.
     */
    private var pageNum = 1
    override fun onRefreshRequest() {
        super.onRefreshRequest()
        pageNum = 1
        // The subject is mapped through NumToChain.chainToNum before querying. The page size of 10
        // must match the short-page check in scoreQuery.
        mPresenter.scoreQuery(idCard, NumToChain.chainToNum[subject].toString(), pageNum, 10)
    }

    override fun onLoadMoreRequest() {
        super.onLoadMoreRequest()
        // The next page is requested; the page counter advances only once that page arrives, so a
        // failed query is retried.
        mPresenter.scoreQuery(idCard, NumToChain.chainToNum[subject].toString(), pageNum + 1, 10)
    }

    override fun scoreQuery(result: List<ScoreQueryModule>?) {
        // A page shorter than 10 rows ends paging. For example, 7 rows sets noMoreData to true,
        // while exactly 10 leaves it false and allows another load.
        noMoreData = result!!.size < 10
        // 1000: refresh, 1001: load more
        when (staticFlag) {
            PULL -> {
                // A refresh replaces the list contents.
                virtual_score_srl.postDelayed(refreshRunnable, 200)
                adapter.setData(result)
                adapter.notifyDataSetChanged()
            }
            PUSH -> {
                // pageNum advances only here. After pages 1 and 2 have been shown, the next
                // load-more asks for page 3.
                pageNum++
                virtual_score_srl.postDelayed(loadMoreRunnable, 200)
                adapter.addAll(result)
                adapter.notifyDataSetChanged()
            }
            else -> {}
        }
        // The adapter's total is checked, not this page's size, so an empty load-more page keeps
        // the existing list visible.
        if (adapter.getData().size < 1)
            virtual_score_no_data.visibility = View.VISIBLE
        else
            virtual_score_no_data.visibility = View.GONE
    }

    override fun queryError() {
    }
}
