/*
 * Shows a school's coaches in a paged, pull-to-refresh list and opens a coach's detail screen on
 * tap. The school code arrives through the start intent. Pulling down reloads page 1 and pushing
 * up requests the next page, both in pages of 10 through CoachListPresenter. The presenter answers
 * via showCoachList, which reads the base class's staticFlag to decide whether to replace or
 * append rows and sets noMoreData from the page size. pageNum is the only paging state and has to
 * stay in step with what the adapter holds.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.BaseRVAdapter;
import org.jy.driving.adapter.CoachAdapter;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.presenter.CoachListPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CoachListActivity extends BaseActivity<ICoachListView, CoachListPresenter>
        implements ICoachListView {

    @BindView(R.id.coach_rv)
    RecyclerView mCoachRv;
    private CoachAdapter adapter;
    @BindView(R.id.coach_list_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;

    private FirstRefreshRunnable firstRefreshRunnable;
    private RefreshRunnable mRefreshRunnable;
    private LoadMoreRunnable mLoadMoreRunnable;


    /**
     * Overwritten in onCreate by the intent extra, which is null when the activity was started
     * without a value under IN_SCODE.
     */
    private String inscode = "9934271865418118";
    /**
     * The page last requested, counting from 1.
     */
    private int pageNum = 1;
    private static final String IN_SCODE = "in_scode";
    public static void start(Context context,String inscode){
        Intent intent = new Intent(context, CoachListActivity.class);
        intent.putExtra(IN_SCODE,inscode);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "金牌教练";
    }

    @Override
    public CoachListPresenter createPresenter() {
        return new CoachListPresenter();
    }

    @Override
    public ICoachListView createViewer() {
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
        // Layout and field binding come before super.onCreate, so the bound views already exist
        // when the base class's onCreate runs.
        setContentView(R.layout.activity_coach_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        inscode = getIntent().getStringExtra(IN_SCODE);
        if (adapter == null) {
            adapter =new CoachAdapter();
        }
        mCoachRv.setLayoutManager(new LinearLayoutManager(this));
        mCoachRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCoachRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object[] objects) {
                // The first element of the item's payload is passed on as a string to the detail
                // screen.
                CoachDetailActivity.star(CoachListActivity.this, objects[0].toString());
            }
        });
        setPullAndPush(mSwipeRefresh);
        firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh,mListener);
        // The first load starts 200 ms after creation, through the runnable that holds the pull
        // listener, rather than directly from onCreate.
        mSwipeRefresh.postDelayed(firstRefreshRunnable,200);
        mRefreshRunnable = new RefreshRunnable(mSwipeRefresh,progressBar);
        mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh,footerProgressBar,footerImageView);
    }

    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        // A pull always restarts from the first page. For example, after pages 1 to 3 are loaded,
        // the next pull fetches page 1 only.
        pageNum = 1;
        mPresenter.getCoachList(inscode,pageNum,10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // The increment comes before the request, so after page 1 the first push asks for page 2.
        pageNum ++;
        mPresenter.getCoachList(inscode,pageNum,10);
    }

    @Override
    public void showCoachList(List<SchoolModule.CoachsBean> result) {
        // A short page marks the end. For example, 7 results set noMoreData, while exactly 10
        // leave it false even if the next page turns out empty.
        if (result.size() < 10){
            noMoreData = true;
        }else {
            noMoreData = false;
        }
        // PULL replaces the adapter data and PUSH appends to it. In each case the runnable built
        // for that gesture, with its progress views, is posted 200 ms later. Any other flag value
        // leaves the list unchanged.
        switch (staticFlag){
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable,200);
                adapter.setData(result);
                adapter.notifyDataSetChanged();
                break;
            case PUSH:
                mSwipeRefresh.postDelayed(mLoadMoreRunnable,200);
                adapter.addAll(result);
                adapter.notifyDataSetChanged();
                break;
        }

    }
}
