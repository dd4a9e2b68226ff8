/*
 * Shows the user's class-hour records for each driving subject in a paged list with
 * pull-to-refresh and load-more. onCreate either shows only a prompt panel when the stored user
 * type is "1", or builds four subject tabs and queues a delayed first load. Refresh and load-more
 * requests go to CoursePresenter with the selected subjectId and a page size of 10.
 * showClassRecord receives each page and uses the base class's staticFlag to decide whether to
 * replace the rows or append to them. subjectId and pageNum are shared by the tab listener, the
 * request hooks and the result callback.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.BaseRVAdapter;
import org.jy.driving.adapter.CourseAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CourseModule;
import org.jy.driving.presenter.CoursePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CourseActivity extends BaseActivity<ICourseView, CoursePresenter> implements ICourseView {
    @BindView(R.id.course_bar)
    TabLayout mCourseBar;
    @BindView(R.id.course_rv)
    RecyclerView mCourseRv;
    @BindView(R.id.course_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    /**
     * tabImgs and tabTvs line up by index with the four tabs built in initView, and both must keep
     * four entries because that loop always runs four times.
     */
    private int[] tabImgs = {R.drawable.tab_img_subject1, R.drawable.tab_img_subject2, R.drawable.tab_img_subject3, R.drawable.tab_img_subject4};
    private String[] tabTvs = {"科目一", "科目二", "科目三", "科目四"};
    /**
     * Subject of the selected tab, 1 to 4, read from the tab's tag; it starts at 1 to match the
     * first tab.
     */
    private int subjectId = 1;
    private CourseAdapter adapter;
    /**
     * Last page shown: reset to 1 on refresh and raised only when a load-more page arrives.
     */
    private int pageNum = 1;
    private FirstRefreshRunnable firstRefreshRunnable;
    private RefreshRunnable mRefreshRunnable;
    private LoadMoreRunnable mLoadMoreRunnable;

    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(org.lanlenex.driving.R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(org.lanlenex.driving.R.id.no_data_common_tv)
    TextView mNoDataCommonTv;

    @Override
    public String getMyTitle() {
        return "我的学车学时";
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    public ICourseView createViewer() {
        return this;
    }

    @Override
    protected boolean needShowBackIcon() {
        return true;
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
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already filled in when the base class's onCreate runs.
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // A stored user type of "1" gets only the prompt panel: no tabs, no list setup and no
        // requests, and the three runnable fields stay null.
        if (ConfigManager.getStringSharedPreferences("user_type",
                BaseApplication.getInstance()).equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonTv.setText("您现在还不能" + ConfigManager.getStringSharedPreferences("hint_prefix", BaseApplication.getInstance()) + "哦~赶快报名学车吧~");
            // The button posts the "jump_home" string on the default EventBus and then closes this
            // screen.
            mNoDataCommonButton.setOnClickListener(v -> {
                EventBus.getDefault().post("jump_home");
                finish();
            });
        } else {
            initView();
            setPullAndPush(mSwipeRefresh);
            firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh, mListener);
            // The first load is posted to run 200 ms later on the refresh layout instead of
            // running inline.
            mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
            // The runnables that end a refresh and a load-more are built once here;
            // showClassRecord reposts them each time a page arrives.
            mRefreshRunnable = new RefreshRunnable(mSwipeRefresh, progressBar);
            mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh, footerProgressBar, footerImageView);
        }
    }

    private void initView() {
        // Each tab's tag holds its subject number, so index 0 is subject 1 and index 3 is subject
        // 4.
        for (int i = 0; i < 4; i++) {
            mCourseBar.addTab(mCourseBar.newTab().setCustomView(R.layout.item_course_bar), i);
            ImageView img = (ImageView) mCourseBar.getTabAt(i).getCustomView().findViewById(R.id.course_bar_img);
            TextView tv = (TextView) mCourseBar.getTabAt(i).getCustomView().findViewById(R.id.course_bar_tv);
            img.setImageResource(tabImgs[i]);
            tv.setText(tabTvs[i]);
            mCourseBar.getTabAt(i).setTag(i + 1);
        }
        // The listener is attached only after all tabs exist, so the automatic selection of the
        // first tab during addTab does not fire it, and firstRefreshRunnable is assigned in
        // onCreate before any user tap.
        mCourseBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching subject stores the new subject number and reposts the same delayed
                // runnable that performed the first load.
                subjectId = (int) tab.getTag();
                mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mCourseRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCourseRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is created once and kept; later pages replace or extend its list instead of
        // swapping adapters.
        if (adapter == null) {
            adapter = new CourseAdapter();
        }
        mCourseRv.setAdapter(adapter);

    }

    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        // A refresh always starts again at page 1, 10 rows per page, for the current subject.
        pageNum = 1;
        mPresenter.getClassRecord(subjectId, pageNum, 10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // The next page is requested, so after a refresh the first load-more asks for page 2; the
        // page number goes up only once it arrives.
        mPresenter.getClassRecord(subjectId, pageNum + 1, 10);
    }

    @Override
    public void showClassRecord(List<CourseModule> result) {
        // A page shorter than the page size of 10 marks the end of the list, so 7 rows sets
        // noMoreData, while exactly 10 leaves load-more on.
        if (result.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // staticFlag, set by the base class, says whether this page answers a pull-to-refresh or a
        // load-more; any other value only updates noMoreData.
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                // The diff is calculated before setData so it still sees the old list, and it is
                // dispatched afterwards so the adapter's data matches the updates it receives.
                DiffUtil.DiffResult diffResultPull = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback(adapter.getData(), result), true);
                adapter.setData(result);
                diffResultPull.dispatchUpdatesTo(adapter);
                break;
            case PUSH:
                // Example: after a refresh pageNum is 1, so load-more asks for page 2; its arrival
                // here makes pageNum 2, and the next load-more asks for page 3.
                pageNum++;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                // The appended list is a copy of the adapter's list, so the diff finds the new rows.
                List<CourseModule> newDataBeanList = new ArrayList<>(adapter.getData());
                newDataBeanList.addAll(result);
                DiffUtil.DiffResult diffResultPush = DiffUtil.calculateDiff(
                        new BaseRVAdapter.DiffCallback(adapter.getData(), newDataBeanList), true);
                adapter.setData(newDataBeanList);
                diffResultPush.dispatchUpdatesTo(adapter);
                break;
        }
    }
}
