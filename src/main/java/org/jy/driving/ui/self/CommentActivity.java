/*
 * Lists the user's own comments with pull-to-refresh and load-more, unless the stored user_type is
 * "1". In that case it shows a placeholder whose button posts "jump_home" on EventBus and closes
 * the screen. Otherwise a first refresh starts after 200 ms. Refresh asks for page 1 and load-more
 * for the page after pageNum, ten rows per page. showEvaluate replaces or appends rows according
 * to staticFlag from the base class, applying each change through DiffUtil, and sets noMoreData
 * when a page is short.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.BaseRVAdapter;
import org.jy.driving.adapter.CommentAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CommentModule;
import org.jy.driving.presenter.CommentPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * @desc 我的点评
 */

public class CommentActivity extends BaseActivity<ICommentView, CommentPresenter> implements ICommentView {

    @BindView(R.id.comment_rv)
    RecyclerView mCommentRv;
    @BindView(R.id.comment_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(org.lanlenex.driving.R.id.no_data_tv)
    TextView mNoDataTv;

    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(org.lanlenex.driving.R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(org.lanlenex.driving.R.id.no_data_common_tv)
    TextView mNoDataCommonTv;

    /**
     * These three runnables are created only in the list branch of onCreate, so they stay null
     * when the placeholder is shown.
     */
    private BaseActivity.FirstRefreshRunnable firstRefreshRunnable;
    private BaseActivity.RefreshRunnable mRefreshRunnable;
    private BaseActivity.LoadMoreRunnable mLoadMoreRunnable;

    private CommentAdapter adapter = new CommentAdapter();
    /**
     * Number of the last page merged into the list; 1 after a refresh, and raised only in the PUSH
     * case of showEvaluate.
     */
    private int pageNum = 1;

    @Override
    public String getMyTitle() {
        return "我的点评";
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    @Override
    public ICommentView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // For user_type "1" the list, refresh handlers and runnables are never set up.
        if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()).equals("1")){
            mNoDataCommon.setVisibility(View.VISIBLE);
            // The prompt text embeds the stored hint_prefix value between fixed phrases.
            mNoDataCommonTv.setText("您现在还不能"+ ConfigManager.getStringSharedPreferences("hint_prefix", BaseApplication.getInstance())+"哦~赶快报名学车吧~");
            mNoDataCommonButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string event is delivered to whichever EventBus subscriber handles
                    // "jump_home"; this screen then closes itself.
                    EventBus.getDefault().post("jump_home");
                    finish();
                }
            });
        }else {
            initView();
            setPullAndPush(mSwipeRefresh);

            // The first refresh is posted on the swipe layout and runs after 200 ms, driving the
            // shared refresh listener from the base class.
            firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh, mListener);
            mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);

            // Built with the header and footer indicator views from the base class; showEvaluate
            // posts them after each result arrives.
            mRefreshRunnable = new RefreshRunnable(mSwipeRefresh, progressBar);
            mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh, footerProgressBar, footerImageView);
        }

    }

    private void initView() {
        // The adapter is already created at field initialisation, so this only matters if it was
        // set to null.
        if (adapter == null) {
            adapter = new CommentAdapter();
        }
        mCommentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCommentRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCommentRv.setAdapter(adapter);
    }

    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        // Resetting to 1 makes the next load-more ask for page 2.
        pageNum = 1;

        mPresenter.getEvaluate(pageNum, 10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // pageNum is increased only when the requested page arrives, so a failed request is
        // retried on the next load-more.
        mPresenter.getEvaluate(pageNum + 1, 10);
    }

    @Override
    public void showEvaluate(List<CommentModule> result) {

        // With ten rows per page, 7 rows sets noMoreData, while exactly 10 clears it even if that
        // was the final page.
        if (result.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;

        }

        // Any flag other than PULL or PUSH ignores the rows but still updates the no-data view
        // below.
        switch (staticFlag) {
            case PULL://刷新
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                // The diff is computed against the old list before setData, then dispatched, so
                // the adapter animates from old to new rows.
                DiffUtil.DiffResult diffResultPull = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback(adapter.getData(), result), true);
                adapter.setData(result);
                diffResultPull.dispatchUpdatesTo(adapter);
                break;
            case PUSH://加载更多
                // The page counter advances only here, once the requested page has arrived.
                pageNum++;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                // Appends into a copy, so the diff between the shown list and the longer one finds
                // the new rows.
                List<CommentModule> newDataBeanList = new ArrayList<>(adapter.getData());
                newDataBeanList.addAll(result);
                DiffUtil.DiffResult diffResultPush = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback(adapter.getData(), newDataBeanList), true);
                adapter.setData(newDataBeanList);
                diffResultPush.dispatchUpdatesTo(adapter);
                break;
            default:
                break;
        }
        // Visibility follows the size of the page just received.
        if (result.size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("暂无点评~");

        } else {
            mNoData.setVisibility(View.GONE);
        }
    }
}
