/*
 * Shows a home screen with an ad carousel, shortcut entries and a paged list of institutions,
 * filtered by city, region and sort order and fetched through HomePresenter, which reports back
 * through the IHomeView callbacks. On start the view either begins a location fix or asks the
 * presenter for the default city's code. showCityCode then requests the first page and the city's
 * regions, and showRegion builds the region popup. The city picker, region popup, sort tabs,
 * pull-to-refresh and push-to-load all call getInstitution with the shared cityId, regionId,
 * orderBy, coordinates and pageNum. Each path first sets staticFlag, and showShop reads it to
 * decide whether a result replaces or extends the list.
 */
package org.jy.driving.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.HomeAdapter;
import org.jy.driving.adapter.HomeRollPagerAdapter;
import org.jy.driving.adapter.RegionAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.RegionModule;
import org.jy.driving.presenter.HomePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.BaseFragment;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.GPSUtil;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.amap.MyAmapUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * Acts as its own IHomeView: createViewer returns this, so the presenter's results come back into
 * the show* methods below.
 */
public class HomeFragment extends BaseFragment<IHomeView, HomePresenter> implements IHomeView {
    /**
     * Kept in a field and only created when null, so a recreated view reattaches the same adapter
     * and its loaded rows.
     */
    private HomeAdapter adapter;
    @BindView(R.id.home_head) LinearLayout mHomeHead;
    @BindView(R.id.home_sign) TextView mSign;
    @BindView(R.id.home_experience) TextView mExperience;
    @BindView(R.id.home_study) TextView mStudy;
    @BindView(R.id.home_problem) TextView mProblem;
    @BindView(R.id.home_rv) RecyclerView mHomeRv;
    @BindView(R.id.iv_left) TextView mIvLeft;
    @BindView(R.id.home_roll_pager) RollPagerView mHomeRollPager;
    @BindView(R.id.rl_general_header) RelativeLayout mRlGeneralHeader;
    @BindView(R.id.home_apply) ImageView mHomeApply;
    @BindView(R.id.shop_site) LinearLayout mShopSite;
    @BindView(R.id.shop_site_tv) TextView mShopSiteTv;
    @BindView(R.id.shop_site_arrow) ImageView mShopSiteArrow;
    @BindView(R.id.shop_evaluation) TextView mShopEvaluation;
    @BindView(R.id.shop_distance) TextView mShopDistance;
    @BindView(R.id.shop_price) LinearLayout mShopPrice;
    @BindView(R.id.shop_price_tv) TextView mShopPriceTv;
    @BindView(R.id.shop_price_down) ImageView mShopPriceDown;
    @BindView(R.id.shop_price_up) ImageView mShopPriceUp;
    @BindView(R.id.home_swipe) SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(org.lanlenex.driving.R.id.fm_title) TextView mFmTitle;
    /**
     * Default city code and name, used until a location fix, showCityCode or the city picker
     * replaces them.
     */
    private String cityId = "320100";
    /**
     * An empty regionId is the value a city change resets to, and it is what gets sent before a
     * region is picked.
     */
    private String regionId = "";
    /**
     * Stay empty strings until a successful location fix; requests made before that send the empty
     * values as they are.
     */
    private String longitude = "";
    private String latitude = "";
    private String cityName = "南京市";
    /**
     * Holds the region list shown in the popup; index 0 is always a blank RegionModule placed
     * ahead of the server's regions.
     */
    private List<RegionModule> mRegionList = new ArrayList<>();
    /**
     * Passed to startActivityForResult for the city picker; onActivityResult branches on
     * resultCode, not on this value.
     */
    private int cityRequestCode = 1;
    private PopupWindow mPopupWindow;
    private RecyclerView myClassRecyclerView;
    private RegionAdapter mSwitchClassAdapter;
    /**
     * Gates the one city-code lookup after the first location fix; opening a school also clears
     * it, so a fix that arrives after that skips the lookup.
     */
    private boolean isFirst = true;
    /**
     * Sort mode: 1 evaluation, 2 distance, 3 price, as set through upTextColor; 0 after a region
     * pick, which highlights no tab.
     */
    private int orderBy = 1;
    /**
     * Last page merged into the list; it is reset to 1 for a fresh list and raised only when a
     * pushed page arrives.
     */
    private int pageNum = 1;
    Unbinder unbinder;
    private List<AdvsModule> advs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public IHomeView createViewer() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutId; ButterKnife binds to that root, and
        // the Unbinder is released in onDestroyView.
        View rootViewReal = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootViewReal);
        return rootViewReal;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mContext is cast to BaseActivity, so this fragment needs a BaseActivity host for these
        // permission checks.
        super.onViewCreated(view, savedInstanceState);
        ((BaseActivity) mContext).checkLocatePermission();
        ((BaseActivity) mContext).checkReadPhoneState();
        ((BaseActivity) mContext).checkCallPermission();
        ((BaseActivity) mContext).checkReadAndWriteSDPermission();
        ((BaseActivity) mContext).checkSensorsPermission();
        // An "exit" event is posted on the default EventBus only when a login token is stored.
        if (!ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()) {
            EventBus.getDefault().post("exit");
        }
        mRlGeneralHeader.setBackgroundResource(R.color.transparent);
        mHomeHead.setBackgroundResource(R.drawable.gradient_home_bg);
        // Replaces the carousel's indicator dots with 8dp by 8dp shapes of 4dp corner radius,
        // which makes them circles: solid white when focused and the white_30 color otherwise.
        mHomeRollPager.setHintView(new ShapeHintView(mContext) {
            @Override
            public Drawable makeFocusDrawable() {
                GradientDrawable dot_focus = new GradientDrawable();
                dot_focus.setColor(ContextCompat.getColor(HomeFragment.this.mContext, R.color.white));
                dot_focus.setCornerRadius(Util.dip2px(getContext(), 4));
                dot_focus.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
                return dot_focus;
            }

            @Override
            public Drawable makeNormalDrawable() {
                GradientDrawable dot_normal = new GradientDrawable();
                dot_normal.setColor(ContextCompat.getColor(HomeFragment.this.mContext, R.color.white_30));
                dot_normal.setCornerRadius(Util.dip2px(getContext(), 4));
                dot_normal.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
                return dot_normal;
            }
        });
        // advs is null until showAdvs runs, so taps before the ads load do nothing, as do taps on
        // ads with a null or empty URL.
        mHomeRollPager.setOnItemClickListener(position -> {
            if (advs != null && advs.get(position).getUrl() != null && !advs.get(position).getUrl().isEmpty()) {
                HomeWebViewActivity.start(mContext, advs.get(position).getUrl());
            }
        });
        // Nested scrolling is switched off so the list moves with its enclosing refresh layout
        // instead of scrolling on its own.
        mHomeRv.setNestedScrollingEnabled(false);
        mHomeRv.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        mHomeRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        if (adapter == null) {
            adapter = new HomeAdapter();
        }
        mHomeRv.setAdapter(adapter);
        // args[0] from the adapter is passed on as a String; clearing isFirst here stops a later
        // location fix from repeating the city lookup.
        adapter.setOnItemClickListener((position, args) -> {
            SchoolActivity.start(mContext, (String) args[0]);
            isFirst = false;
        });
        mFmTitle.setText("星途学车");
        mIvLeft.setVisibility(View.VISIBLE);
        mIvLeft.setText(cityName + "  ");
        // The AMap fix is started only when GPS is on and, on Android M or later, coarse location
        // is granted. Otherwise the default cityName goes straight to getCityCode, and
        // showCityCode loads the list from there.
        if (GPSUtil.isOPen(mContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    mPresenter.getCityCode(cityName);
                } else {
                    MyAmapUtil.getInstance().Local(mLocationListener);
                }
            } else {
                MyAmapUtil.getInstance().Local(mLocationListener);
            }
        } else {
            mPresenter.getCityCode(cityName);
        }
        mPresenter.getAdvs();
        // The runnables are built after this call because firstRefreshRunnable takes mListener,
        // which setPullAndPush assigns.
        setPullAndPush(mSwipeRefresh);
        firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh,mListener);
        mRefreshRunnable = new RefreshRunnable(mSwipeRefresh,progressBar);
        mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh,footerProgressBar,footerImageView);
    }
    private FirstRefreshRunnable firstRefreshRunnable;
    private RefreshRunnable mRefreshRunnable;
    private LoadMoreRunnable mLoadMoreRunnable;

    /**
     * Base-class refresh hook: it restarts at page 1 but leaves staticFlag as it is, so showShop
     * handles the result according to the flag's current value.
     */
    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        pageNum = 1;
        mPresenter.getInstitution(cityId, regionId, orderBy, longitude, latitude, pageNum, 10);
    }

    /**
     * Asks for the page after pageNum without changing it; pageNum moves only when showShop
     * receives a PUSH result.
     */
    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        mPresenter.getInstitution(cityId, regionId, orderBy, longitude, latitude, pageNum + 1, 10);
    }
    /**
     * Installs the header and footer views and the pull and push listeners on the swipe layout,
     * and assigns mListener before firstRefreshRunnable is built from it.
     */
    private void setPullAndPush() {
        //下拉刷新
        mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
        mListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Marking PULL makes showShop replace the adapter data with the returned page 1
                // rather than appending it.
                staticFlag = PULL;
                pageNum = 1;
                mPresenter.getInstitution(cityId, regionId, orderBy, longitude, latitude, pageNum, 10);
            }
            @Override
            public void onPullDistance(int distance) {

            }
            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true, releasing now would refresh, and the arrow flips to 180
                // degrees; it returns to 0 when the pull drops back below that point.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        };
        mSwipeRefresh.setOnPullRefreshListener(mListener);

        //上拉加载
        mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // noMoreData is set by showShop whenever the last page came back with fewer than
                // 10 rows.
                if(!noMoreData) {
                    footerTextView.setText("正在加载...");
                    footerImageView.setVisibility(View.GONE);
                    footerProgressBar.setVisibility(View.VISIBLE);
                    staticFlag = PUSH;
                    // The call asks for the next page; pageNum is incremented only once that page
                    // arrives, so a failed request leaves it unchanged.
                    mPresenter.getInstitution(cityId, regionId, orderBy, longitude, latitude, pageNum + 1, 10);
                }else {
                    // No request is made in this branch; the footer shows its end message and
                    // setLoadMore(false) stops the loading state at once.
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
                // The footer arrow turns the opposite way from the header arrow: 0 degrees when
                // release would load and 180 otherwise.
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_left, R.id.home_sign, R.id.home_experience, R.id.home_study, R.id.home_problem, R.id.shop_site,
            R.id.shop_evaluation, R.id.shop_distance, R.id.shop_price, 2131755620})
    public void onViewClicked(View view) {
        // The click binding also lists one resource by a numeric id; that id has no case in this
        // switch, so its clicks fall through without any action.
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent(mContext, CityActivity.class);
                startActivityForResult(intent, cityRequestCode);
                break;
            //点击报名
            case R.id.home_sign:
                // A stored user_type of "1" opens the quick apply screen with empty strings. Other
                // users need a stored token and are sent to login without one; with a token the
                // screen opens with nulls.
                if(ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance())
                        .equals("1")){
                    FastApplyActivity.start(mContext,"", "");
                }else{
                    if(ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()){
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }else{
                        FastApplyActivity.start(mContext,null,null);
                    }
                }
                break;
            case R.id.home_experience:
                // Each of these three shortcuts opens a fixed web page in HomeWebViewActivity.
                HomeWebViewActivity.start(mContext, "http://wechat.driving.example/app/vi/bt.html");
                break;
            case R.id.home_study:
                HomeWebViewActivity.start(mContext, "http://wechat.driving.example/app/vi/xueche.html");
                break;
            case R.id.home_problem:
                HomeWebViewActivity.start(mContext, "http://wechat.driving.example/app/vi/wenti.html");
                break;
            case R.id.shop_site:
                //选择学车地点
                if (mRegionList != null && mRegionList.size()>1) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    } else {
                        PopupWindowCompat.showAsDropDown
                                (mPopupWindow, getActivity().findViewById(R.id.shop_site), 0, 16, 3);
                        // The popup dims the window to 0.7 alpha and flips the arrow; its dismiss
                        // listener restores both.
                        backgroundAlpha(getActivity(), 0.7f);
                        RotateImgUp();
                    }
                }
                break;
            case R.id.shop_evaluation:
                //按评价排序
                pageNum = 1; staticFlag = PULL;
                mPresenter.getInstitution(cityId, regionId, 1, longitude, latitude, pageNum, 10);
                upTextColor(1);
                break;
            case R.id.shop_distance:
                //按距离排序
                pageNum = 1; staticFlag = PULL;
                mPresenter.getInstitution(cityId, regionId, 2, longitude, latitude, pageNum, 10);
                upTextColor(2);
                break;
            case R.id.shop_price:
                //按价格排序
                pageNum = 1; staticFlag = PULL;
                mPresenter.getInstitution(cityId, regionId, 3, longitude, latitude, pageNum, 10);
                upTextColor(3);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1000 is handled, and both city_id and city_name extras are read from
        // data. The new city's list and regions are then requested from page 1 with no region
        // filter.
        switch (resultCode) {
            case 1000:
                //获取返回的当前城市id，请求该城市的学车机构
                cityId = data.getStringExtra("city_id");
                cityName = data.getStringExtra("city_name");
                mIvLeft.setText(cityName + "  ");
                //初始化选择学车的城市区域为全部

                regionId = "";
                staticFlag = PULL;
                pageNum = 1;
                mPresenter.getInstitution(cityId, regionId, orderBy, longitude, latitude, pageNum, 10);
                // Regions are fetched again for the new city, and showRegion rebuilds the popup
                // from them.
                mPresenter.getRegion(cityId);
                break;
        }
    }

    /**
     * Resets all three sort labels to the unselected color and stores orderby, then highlights the
     * matching tab. Any value other than 1, 2 or 3, such as the 0 passed after a region pick,
     * leaves all three unhighlighted.
     */
    private void upTextColor(int orderby) {
        mShopEvaluation.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
        mShopDistance.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
        mShopPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
        orderBy = orderby;
        switch (orderby) {
            case 1:
                mShopEvaluation.setTextColor(ContextCompat.getColor(mContext, R.color.tab_text_pre));
                break;
            case 2:
                mShopDistance.setTextColor(ContextCompat.getColor(mContext, R.color.tab_text_pre));
                break;
            case 3:
                mShopPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.tab_text_pre));
                break;
            default:
                break;
        }
    }


    @Override
    public void showAdvs(List<AdvsModule> result) {
        // The list is kept so carousel taps can look up the tapped ad's URL by position.
        advs = result;
        mHomeRollPager.setAdapter(new HomeRollPagerAdapter(mHomeRollPager, result));
    }
    @Override
    public void showShop(List<InstitutionModule> result) {
        // The page size requested everywhere is 10, so a short page marks the end. A page of 7
        // rows sets noMoreData, while a full page of 10 clears it, even if nothing follows.
        if(result.size()<10){
            noMoreData = true;
        }else{
            noMoreData =false;
        }
        LogUtil.d("loader","1");
        switch (staticFlag){
            // PULL replaces the whole list; the refresh runnable is posted on the swipe layout 200
            // ms later.
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable,200L);
                adapter.setData(result);
                adapter.notifyDataSetChanged();
                break;
            // PUSH appends the page and only now advances pageNum, so the next load-more asks for
            // the page after this one.
            case PUSH:
                LogUtil.d("loader","2");
                pageNum++;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable,200L);
                adapter.addAll(result);
                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Called for the default or located city name. The first institution page is requested with
     * the current pageNum and staticFlag, and the city's regions are requested next.
     */
    @Override
    public void showCityCode(CityModule result) {
        //拿到当前cityid
        cityId = result.getId();
        mPresenter.getInstitution(cityId, regionId, orderBy, longitude, latitude, pageNum, 10);
        mPresenter.getRegion(cityId);
    }

    @Override
    public void showRegion(List<RegionModule> result) {
        // The blank RegionModule at index 0 stays ahead of the server regions each time the list
        // is rebuilt.
        mRegionList.clear();
        mRegionList.add(new RegionModule());
        mRegionList.addAll(result);
        // A new PopupWindow and adapter are created on every region result, replacing the previous
        // ones.
        showPop();
    }

    private void showPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.class_popupwindow, null);
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable is what lets PopupWindow close on outside touches on older
        // platform versions; focusable lets it take back and outside input.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setSoftInputMode(52);
        //弹窗消失时恢复背景透明度和箭头方向
        mPopupWindow.setOnDismissListener(() -> {
            backgroundAlpha(getActivity(), 1f);
            RotateImgDown();
        });
        myClassRecyclerView = (RecyclerView) view.findViewById(R.id.class_pop_recyclerview);
        mSwitchClassAdapter = new RegionAdapter();
        myClassRecyclerView.setAdapter(mSwitchClassAdapter);
        mSwitchClassAdapter.setData(mRegionList);
        mSwitchClassAdapter.notifyDataSetChanged();
        // Regions are laid out in a grid of three columns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        myClassRecyclerView.setLayoutManager(manager);
        // The adapter's args carry the display name at index 0 and the region id at index 1.
        // Dismissing the popup restores alpha and the arrow through the dismiss listener.
        // upTextColor(0) clears the sort highlight and sets orderBy to 0 before the refresh
        // runnable is posted 200 ms later.
        mSwitchClassAdapter.setOnItemClickListener((position, args) -> {
            mShopSiteTv.setText((String) args[0]);
            regionId = (String) args[1];
            mPopupWindow.dismiss();
            upTextColor(0);
            mSwipeRefresh.postDelayed(firstRefreshRunnable,200L);
        });
    }
    /**
     * Changes the whole host window's alpha and adds FLAG_DIM_BEHIND; called with 0.7 while the
     * popup shows and with 1 when it is dismissed.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    private void RotateImgUp() {
        mShopSiteArrow.setRotation(180);
    }

    private void RotateImgDown() {
        mShopSiteArrow.setRotation(0);
    }

    @Override
    public void showUpdate() {
        // The update notice appears only when the host is a BaseActivity; its button closes the
        // dialog through the same activity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showNoTitleTipDialog("\n\n已有新版本，请去应用市场下载。", v -> ((BaseActivity)
                    getActivity()).disTipDialog());
        }
    }

    /**
     * A failed or null fix leaves cityName and the empty coordinates as they were. Either way the
     * lookup still runs while isFirst is set, and location updates are stopped after the first
     * callback.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                cityName = aMapLocation.getCity();
                longitude = String.valueOf(aMapLocation.getLongitude());
                latitude = String.valueOf(aMapLocation.getLatitude());
            }
            LogUtil.d("local",cityName + ":" + latitude + ":" + longitude);
            if (isFirst) {
                mPresenter.getCityCode(cityName);
            }
            isFirst = false;
            MyAmapUtil.getInstance().stopLocation();
        }
    };

}
