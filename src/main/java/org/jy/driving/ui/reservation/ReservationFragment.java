/*
 * Shows a lesson booking screen. Users whose stored user_type is "1" only get a panel whose button
 * posts "jump_home" on EventBus. Other users get seven date tabs, two subject tabs, a paged list
 * and a booking button. Selecting a tab, pulling down or receiving "refresh_subscribe" reloads
 * page 1 through the presenter, and pushing up asks for the next page; the presenter answers
 * through showReservation, errorToken or bespeakSuccess. The request side and showReservation
 * share staticFlag and pageNum, so the flag must be set before each getSchdule call: it decides
 * whether a result replaces the list or extends it.
 */
package org.jy.driving.ui.reservation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.adapter.BaseRVAdapter;
import org.jy.driving.adapter.ReservationAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.presenter.ReservationPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.BaseFragment;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.DateUtil;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.lanlenex.driving.R;

public class ReservationFragment extends BaseFragment<IReservationView, ReservationPresenter> implements IReservationView {

    @BindView(R.id.fm_title)
    TextView mFmTitle;
    @BindView(org.jy.driving.R.id.reservation_date)
    TabLayout mReservationDate;
    @BindView(org.jy.driving.R.id.reservation_subject)
    TabLayout mReservationSubject;
    @BindView(org.jy.driving.R.id.reservation_rv)
    RecyclerView mReservationRv;
    @BindView(org.jy.driving.R.id.reservation_sw)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(org.jy.driving.R.id.no_data_ll)
    LinearLayout mNoDataLl;
    Unbinder unbinder;
    @BindView(R.id.no_data_button)
    Button mNoDataButton;
    @BindView(org.jy.driving.R.id.reservation_bespeak)
    TextView mReservationBespeak;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(org.jy.driving.R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(org.jy.driving.R.id.no_data_common)
    LinearLayout mNoDataCommon;

    /**
     * Day of the first date tab; the tabs cover it and the six days after it. dateString holds the
     * selected day as formatted by DateUtil.getYMDString and is sent with every query.
     */
    private Date dateCurrent = new Date();
    private String dateString = "";
    /**
     * Subject code sent with each query. The subject tabs are tagged 2 and 3, and the default 2
     * matches the first tab.
     */
    private int selectSubject = 2;
    private ReservationAdapter adapter;
    private SuperSwipeRefreshLayout.OnPullRefreshListener mListener;
    /**
     * Tells whether the request in flight came from a pull, which replaces the list, or a push,
     * which appends to it. showReservation and errorToken read it to pick their branch.
     */
    private int staticFlag = PULL;
    private static final int PULL = 1000;
    private static final int PUSH = 1001;
    /**
     * Set by showReservation when a page has fewer than 10 rows; while it is true, pushing up
     * sends no request. pageNum is the 1-based page last requested.
     */
    private boolean noMoreData = false;
    private int pageNum = 1;
    private FirstRefreshRunnable firstRefreshRunnable;
    private RefreshRunnable mRefreshRunnable;
    private LoadMoreRunnable mLoadMoreRunnable;


    @Override
    protected int getLayoutId() {
        return org.jy.driving.R.layout.fragment_reservation;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public ReservationPresenter createPresenter() {
        return new ReservationPresenter();
    }

    @Override
    public IReservationView createViewer() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so notifyHeader only receives events
        // while the view exists.
        EventBus.getDefault().register(this);
        // Fills the @BindView fields; the returned Unbinder clears them again in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFmTitle.setText("在线约课");
        mNoDataLl.setVisibility(View.GONE);
        mNoDataTv.setText("没有课程可以预约");
        // User type "1" gets only the common panel; the tabs, list, booking button and pull
        // handlers are set up only in the other branch.
        String type = ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance());
        if (type.equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonButton.setOnClickListener(v -> EventBus.getDefault().post("jump_home"));

        } else {
            initTab();
            initList();
            mReservationBespeak.setOnClickListener(v -> {
                if (getActivity() instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.showTipDialog("确认预约此次课程？", "确定", 8, 17, true, view1 -> {
                        // Books the row at the adapter's selected position. Tab changes reset that
                        // position to 0, so nothing is booked while the list is empty.
                        if (adapter.getSelectPosition() < adapter.getData().size()) {
                            mPresenter.PostBespeak(adapter.getData().get(adapter.getSelectPosition()).getId());
                        }
                    });
                }
            });
            // The pull listener must exist before FirstRefreshRunnable is built, because the
            // runnable is handed mListener.
            setPullAndPush();
            firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh, mListener);
            // With an empty stored token no load is scheduled, and errorToken shows the login
            // prompt instead.
            if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
            } else {
                errorToken();
            }

            mRefreshRunnable = new RefreshRunnable(mSwipeRefresh, progressBar);
            mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh, footerProgressBar, footerImageView);
        }
    }

    private void initTab() {
        // Builds seven date tabs, today first; started on 30 January, Calendar.add rolls the third
        // tab over to 1 February.
        for (int i = 0; i < 7; i++) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateCurrent);
            cal.add(Calendar.DATE, i);
            Date newDate = cal.getTime();
            mReservationDate.addTab(mReservationDate.newTab().setCustomView(org.jy.driving.R.layout.item_reservation_date), i);
            TextView dateTv = mReservationDate.getTabAt(i).getCustomView().findViewById(org.jy.driving.R.id.date_tv);
            mReservationDate.getTabAt(i).setTag(newDate);
            // Calendar.MONTH counts from 0, hence the +1, so 5 March reads "3/5". The weekday line
            // takes the third character of DateUtil.getDateWeek.
            dateTv.setText((cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE) + "\n周" + DateUtil.getDateWeek(newDate).substring(2, 3));
        }
        // Subject tabs carry their codes 2 and 3 as tags, which are read back into selectSubject
        // on selection.
        for (int i = 0; i < 2; i++) {
            mReservationSubject.addTab(mReservationSubject.newTab().setCustomView(org.jy.driving.R.layout.item_reservation_subject), i);
            TextView subjectTv = mReservationSubject.getTabAt(i).getCustomView().findViewById(org.jy.driving.R.id.subject_tv);
            switch (i) {
                case 0:
                    mReservationSubject.getTabAt(i).setTag(2);
                    subjectTv.setText("科目二");
                    break;
                case 1:
                    mReservationSubject.getTabAt(i).setTag(3);
                    subjectTv.setText("科目三");
                    break;
            }
        }
        mReservationDate.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the Date stored as this tab's tag in the loop above.
                dateString = DateUtil.getYMDString((Date) tab.getTag());
                if (adapter != null) {
                    // Moves the row to be booked back to the first one, since the list is about to
                    // be reloaded for the new day.
                    adapter.setSelectPosition(0);
                }
                mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mReservationSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectSubject = (int) tab.getTag();
                if (adapter != null) {
                    adapter.setSelectPosition(0);
                }
                mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private void initList() {
        // Reuses an adapter kept from an earlier view of this fragment instead of creating a new
        // one.
        if (adapter == null) {
            adapter = new ReservationAdapter();
        }
        mReservationRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mReservationRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        mReservationRv.setAdapter(adapter);
        // Until a date tab is selected, the query day is dateCurrent, which matches the first tab.
        dateString = DateUtil.getYMDString(dateCurrent);

        adapter.setOnItemClickListener((position, args) ->
                LogUtil.d("position", "" + position));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    private void setPullAndPush() {
        mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
        mListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                //根据标记进行下拉还是上拉相应的操作
                staticFlag = PULL;
                // A pull always restarts at page 1 with 10 rows per page; the page size must match
                // the threshold of 10 in showReservation.
                pageNum = 1;
                mPresenter.getSchdule(dateString, selectSubject, pageNum, 10);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                //设置下拉提示箭头的的翻转和旋转角度
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                // The arrow turns to 180 degrees once releasing would refresh; the footer arrow
                // below uses the opposite angles.
                imageView.setRotation(enable ? 180 : 0);
            }
        };
        mSwipeRefresh.setOnPullRefreshListener(mListener);
        mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a short page has arrived, pushing only shows the end message and stops the
                // load indicator, with no request.
                if (!noMoreData) {
                    footerTextView.setText("正在加载...");
                    footerImageView.setVisibility(View.GONE);
                    footerProgressBar.setVisibility(View.VISIBLE);
                    //根据标记进行下拉还是上拉相应的操作
                    staticFlag = PUSH;
                    // Advances the page; after the first page and two pushes, pageNum is 3.
                    pageNum++;
                    mPresenter.getSchdule(dateString, selectSubject, pageNum, 10);
                } else {
                    footerTextView.setText("没有更多数据...");
                    footerImageView.setVisibility(View.VISIBLE);
                    footerProgressBar.setVisibility(View.GONE);
                    mSwipeRefresh.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
    }

    @Override
    public void showReservation(List<ReservationModule> result) {
        // Fewer than 10 rows marks the last page: 7 rows sets noMoreData, while exactly 10 leaves
        // it false, so a further push may return an empty page.
        noMoreData = result.size() < 10;
        // Shows or hides the empty panel from this result alone, whichever flag is set.
        if (result.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);

        }
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                // The diff is taken against the old list before setData replaces it, then
                // dispatched so the RecyclerView updates only the changed rows instead of
                // reloading everything.
                DiffUtil.DiffResult diffResultPull = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback(adapter.getData(), result), true);
                adapter.setData(result);
                diffResultPull.dispatchUpdatesTo(adapter);
                break;
            case PUSH:
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                // Appends into the adapter's own list in place. The diff is then taken between
                // a copy of the list before the append and the grown list.
                List<ReservationModule> newBanners = adapter.getData();
                List<ReservationModule> oldBanners = new ArrayList<>(newBanners);
                newBanners.addAll(result);
                DiffUtil.DiffResult diffResultPush = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback(oldBanners, newBanners), true);
                diffResultPush.dispatchUpdatesTo(adapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void errorToken() {
        // Ends whichever indicator the last request started. The login panel, whose button opens
        // LoginActivity, is shown in either case.
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                break;
            case PUSH:
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                break;
        }
        mNoDataLl.setVisibility(View.VISIBLE);
        mNoDataButton.setOnClickListener(v -> LoginActivity.start(mContext));

    }

    @Override
    public void bespeakSuccess() {
        // Closes the confirmation dialog opened by the booking button before starting
        // BespeakSuccessActivity.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.disTipDialog();
        }
        BespeakSuccessActivity.star(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyHeader(String message) {
        if (message != null && message.equals("refresh_subscribe")) {
            // Token and user type are read again because either may have changed since
            // onViewCreated. Each branch hides the other panels before it shows its own panel or
            // reloads.
            if (ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
                errorToken();
            } else {
                String type = ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance());
                if (type.equals("1")) {
                    mNoDataLl.setVisibility(View.GONE);
                    mNoData.setVisibility(View.GONE);
                    mNoDataCommon.setVisibility(View.VISIBLE);
                    mNoDataCommonButton.setOnClickListener(v -> EventBus.getDefault().post("jump_home"));
                } else {
                    mNoDataLl.setVisibility(View.GONE);
                    mNoDataCommon.setVisibility(View.GONE);
                    mNoData.setVisibility(View.GONE);
                    mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
                }
            }
        }
    }
}
