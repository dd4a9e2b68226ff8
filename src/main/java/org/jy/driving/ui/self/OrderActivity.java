/*
 * Shows the user's orders in a paged, pull-to-refresh list, or, for user type "1", a prompt panel
 * whose button posts "jump_home" on EventBus and closes the screen. For other users onCreate sets
 * up the list and schedules a first refresh. Refresh and load-more ask the presenter for pages of
 * 10, and the presenter answers through showOrder. showOrder uses the inherited staticFlag to
 * either replace the list or append the page, diffing against the shown rows, and then toggles the
 * empty-state panel.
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
import org.jy.driving.adapter.OrderAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.OrderModule;
import org.jy.driving.presenter.OrderPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class OrderActivity extends BaseActivity<IOrderView, OrderPresenter> implements IOrderView {

    @BindView(R.id.order_rv)
    RecyclerView mOrderRv;
    @BindView(R.id.order_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(org.lanlenex.driving.R.id.no_data_tv)
    TextView mNoDataTv;

    /**
     * Last page merged into the list; reset to 1 on refresh and raised only in showOrder's PUSH
     * branch.
     */
    private int pageNum = 1;

    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(org.lanlenex.driving.R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(org.lanlenex.driving.R.id.no_data_common_tv)
    TextView mNoDataCommonTv;

    @Override
    public String getMyTitle() {
        return "我的订单";
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public IOrderView createViewer() {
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
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Layout and bindings come before super.onCreate, so the bound fields are set when the
        // base onCreate runs.
        super.onCreate(savedInstanceState);

        String type = ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance());
        // The branches exclude each other: for type "1" the list, swipe layout and runnables are
        // not set up here.
        if (type.equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonTv.setText("您现在还不能" + ConfigManager.getStringSharedPreferences("hint_prefix", BaseApplication.getInstance()) + "哦~赶快报名学车吧~");
            mNoDataCommonButton.setOnClickListener(v -> {
                EventBus.getDefault().post("jump_home");
                finish();
            });
        } else {
            initView();

            setPullAndPush(mSwipeRefresh);
            firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh, mListener);
            // showOrder uses the runnables assigned just below, and the first refresh only runs
            // 200 ms later, after they exist.
            mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
            mRefreshRunnable = new RefreshRunnable(mSwipeRefresh, progressBar);
            mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh, footerProgressBar, footerImageView);
        }
    }

    private OrderAdapter adapter = new OrderAdapter();

    private void initView() {
        if (adapter == null) {
            adapter = new OrderAdapter();
        }
        mOrderRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOrderRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mOrderRv.setAdapter(adapter);
        // The first extra value from the adapter's click is passed as text to
        // SubmitCommentActivity.
        adapter.setOnItemClickListener((position, extra) -> SubmitCommentActivity.start(this, extra[0].toString()));

    }

    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        // A refresh always restarts from page 1 with a page size of 10, matching the size test in
        // showOrder.
        pageNum = 1;
        mPresenter.getOrder(pageNum, 10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // pageNum is advanced only when the requested page arrives, so a failed request is retried
        // on the next load-more.
        mPresenter.getOrder(pageNum + 1, 10);
    }

    private RefreshRunnable mRefreshRunnable;
    private LoadMoreRunnable mLoadMoreRunnable;
    private FirstRefreshRunnable firstRefreshRunnable;

    @Override
    public void showOrder(List<OrderModule> result) {
        // A page shorter than 10 marks the end: 7 rows set noMoreData to true, while exactly 10
        // leave it false, so one more load-more may return 0 rows.
        if (result.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }

        DiffUtil.DiffResult diffResultPull;
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                // The diff is computed against the old list before setData swaps in the new one;
                // swapping first would diff the new list against itself.
                diffResultPull = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback<>(adapter.getData(), result), true);
                adapter.setData(result);
                diffResultPull.dispatchUpdatesTo(adapter);
                break;
            case PUSH:
                pageNum++;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);

                // A copy of getData's list is extended, so the diff against the shown list finds the
                // new rows.
                List<OrderModule> newDataBeanList = new ArrayList<>(adapter.getData());
                newDataBeanList.addAll(result);

                DiffUtil.DiffResult diffResultPush = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback<>(adapter.getData(), newDataBeanList), true);
                adapter.setData(newDataBeanList);
                diffResultPush.dispatchUpdatesTo(adapter);
                break;
        }

        // Checked on the merged list, so an empty refresh shows the panel, while an empty
        // load-more after earlier rows keeps it hidden.
        if (adapter.getData().size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("您还没有订单~");
        } else {
            mNoData.setVisibility(View.GONE);
        }
    }

}
