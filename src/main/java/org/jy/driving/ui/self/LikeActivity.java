/*
 * Lists the user's saved schools or coaches under two tabs, 10 at a time, with pull-to-refresh and
 * load-more. The selected tab sets requestType to 1 or 2, and LikePresenter receives it along with
 * the page number. Results come back through showSchool or showCoach, and each one puts its own
 * adapter on the shared RecyclerView before replacing or appending rows. The delayed first load is
 * queued from onCreate, on each tab change and on every onResume.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.CoachAdapter;
import org.jy.driving.adapter.HomeAdapter;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.presenter.LikePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.home.CoachDetailActivity;
import org.jy.driving.ui.home.SchoolActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class LikeActivity extends BaseActivity<ILikeView, LikePresenter> implements ILikeView {
    @BindView(R.id.like_bar)
    TabLayout mLikeBar;
    @BindView(R.id.like_rv)
    RecyclerView mLikeRv;
    @BindView(R.id.like_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(org.lanlenex.driving.R.id.no_data_tv)
    TextView mNoDataTv;
    private HomeAdapter schoolAdapter;
    private CoachAdapter coachAdapter;
    private FirstRefreshRunnable firstRefreshRunnable;
    private RefreshRunnable mRefreshRunnable;
    private LoadMoreRunnable mLoadMoreRunnable;

    /**
     * Set to the selected tab's position plus one, so 1 for the first tab and 2 for the second.
     */
    private int requestType = 1;
    /**
     * Last page shown: reset to 1 on refresh and raised when a load-more page arrives.
     */
    private int pageNum = 1;

    @Override
    public String getMyTitle() {
        return "我的收藏";
    }

    @Override
    public LikePresenter createPresenter() {
        return new LikePresenter();
    }

    @Override
    public ILikeView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_like);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();

        setPullAndPush(mSwipeRefresh);
        firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh, mListener);
        mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
        mRefreshRunnable = new RefreshRunnable(mSwipeRefresh, progressBar);
        mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh, footerProgressBar, footerImageView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queues the first load whenever the screen resumes, so the list is requested again after
        // returning from another screen as well as after onCreate.
        mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
    }

    private void initView() {
        // Both tabs use item_like_bar, but only the second gets the coach icon and text here, so
        // the first keeps the layout's own content.
        mLikeBar.addTab(mLikeBar.newTab().setCustomView(R.layout.item_like_bar), 0);
        mLikeBar.addTab(mLikeBar.newTab().setCustomView(R.layout.item_like_bar), 1);

        ImageView img = (ImageView) mLikeBar.getTabAt(1).getCustomView().findViewById(R.id.like_bar_img);
        TextView tv = (TextView) mLikeBar.getTabAt(1).getCustomView().findViewById(R.id.like_bar_tv);
        img.setImageResource(R.drawable.like_coach_icon);
        tv.setText("教练");
        // The listener is added after both tabs exist, so the automatic selection of the first tab
        // during addTab does not fire it.
        mLikeBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the end-of-list flag so the newly selected tab can page again. Position 0
                // maps to requestType 1 and position 1 maps to 2.
                noMoreData = false;
                requestType = tab.getPosition() + 1;
                mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mLikeRv.setLayoutManager(new LinearLayoutManager(this));
        mLikeRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Both adapters are created once; which one the list shows is decided each time a result
        // arrives, not here.
        if (schoolAdapter == null) {
            schoolAdapter = new HomeAdapter();
        }
        if (coachAdapter == null) {
            coachAdapter = new CoachAdapter();
        }
    }

    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        // A refresh restarts at page 1 for the current tab, with 10 rows per page.
        pageNum = 1;
        mPresenter.getLikeList(requestType, pageNum, 10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // The next page is requested, so the first load-more asks for page 2; the page goes up
        // only once it arrives.
        mPresenter.getLikeList(requestType, pageNum + 1, 10);
    }

    @Override
    public void showSchool(List<InstitutionModule> result) {
        // An empty result shows the no-data panel with its message; otherwise the panel is hidden.
        if (result.size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("您还没有收藏~");
        } else {
            mNoData.setVisibility(View.GONE);
        }
        // The school adapter and its click handler are set on every result, because the same
        // RecyclerView may have held the coach adapter. A tap opens SchoolActivity with the item's
        // first id value cast to String.
        mLikeRv.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener((position, id) -> {
            SchoolActivity.start(this, (String) id[0]);
        });
        // Fewer than 10 rows marks the last page, so 4 rows sets noMoreData, while 10 keeps
        // load-more on.
        if (result.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                schoolAdapter.setData(result);
                schoolAdapter.notifyDataSetChanged();
                break;
            case PUSH:
                // Example: a refresh leaves pageNum at 1, load-more asks for page 2, and this
                // arrival makes pageNum 2. The rows are appended with addAll and the whole list is
                // redrawn, with no diff.
                pageNum++;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                schoolAdapter.addAll(result);
                schoolAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showCoach(List<SchoolModule.CoachsBean> result) {
        if (result.size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("您还没有收藏~");
        } else {
            mNoData.setVisibility(View.GONE);
        }
        // Same pattern for coaches: the coach adapter is swapped in, and a tap opens
        // CoachDetailActivity with the item's first id value converted by toString.
        mLikeRv.setAdapter(coachAdapter);
        coachAdapter.setOnItemClickListener((position, id) -> {
            CoachDetailActivity.star(this, id[0].toString());
        });
        // Same last-page rule as for schools: fewer than 10 rows ends load-more.
        if (result.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                coachAdapter.setData(result);
                coachAdapter.notifyDataSetChanged();
                break;
            case PUSH:
                // Raised only when a load-more page arrives, so the next request asks for the page
                // after this one.
                pageNum++;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                coachAdapter.addAll(result);
                coachAdapter.notifyDataSetChanged();
                break;
        }
    }
}
