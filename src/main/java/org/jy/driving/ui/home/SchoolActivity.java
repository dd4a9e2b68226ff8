/*
 * Shows the detail screen of one driving school, whose code arrives in the launching Intent. On
 * creation it asks the presenter for the school record and the school's tags. The school request
 * carries the device location when GPS is on and the location permission allows a fix, and goes
 * without one otherwise. Comments are paged through the base class's pull and push callbacks. The
 * presenter answers through the ISchoolView callbacks, which fill the header, the tag strip and
 * four lists. They also store the coordinates, phone number and class types that the later click
 * handlers read, while the base class's staticFlag decides whether a comment page replaces the
 * list or is appended to it.
 */
package org.jy.driving.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.flexbox.FlexboxLayout;
import com.talrator.img.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.adapter.ClassTypeAdapter;
import org.jy.driving.adapter.CoachAdapter;
import org.jy.driving.adapter.SchoolCommentAdapter;
import org.jy.driving.adapter.TrainPlaceAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.presenter.SchoolPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.GPSUtil;
import org.jy.driving.util.LogUtil;
import org.jy.driving.util.TagsBgUtil;
import org.jy.driving.util.amap.MyAmapUtil;
import org.jy.driving.util.widget.DividerItemDecorationBottom;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * 驾校详情
 */
public class SchoolActivity extends BaseActivity<ISchoolView, SchoolPresenter> implements ISchoolView {

    /**
     * Extra key for the school code, used both by start() and by the Intent that opens the comment
     * submit screen.
     */
    private static final String IN_SCODE = "in_scode";
    /**
     * Equals 1001. onActivityResult matches it to reload the comments after the submit screen
     * returns.
     */
    public static final int requestSubmitCode = 0x3e9;
    /**
     * All three runnables are built in onCreate. The first one is posted once there, and the other
     * two are posted by showComments or showError when a pull or push request ends.
     */
    private BaseActivity.FirstRefreshRunnable firstRefreshRunnable;

    private BaseActivity.RefreshRunnable mRefreshRunnable;

    private BaseActivity.LoadMoreRunnable mLoadMoreRunnable;


    @BindView(R.id.school_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.school_nsv)
    NestedScrollView mSchoolNsv;
    @BindView(R.id.school_apply)
    TextView mSchoolApply;
    @BindView(R.id.school_logo)
    ImageView mSchoolLogo;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.school_score)
    TextView mSchoolScore;
    @BindView(R.id.school_price)
    TextView mSchoolPrice;
    @BindView(R.id.school_price_end)
    TextView mSchoolPriceEnd;
    @BindView(R.id.school_star)
    RatingBar mSchoolStar;
    @BindView(R.id.school_over_all)
    TextView mSchoolOverAll;
    @BindView(R.id.school_address)
    TextView mSchoolAddress;
    @BindView(R.id.school_collected)
    ImageView mSchoolCollected;
    @BindView(R.id.school_tags)
    FlexboxLayout mSchoolTags;
    @BindView(R.id.school_class_btn)
    LinearLayout mSchoolClassBtn;
    @BindView(R.id.school_class_btn_num)
    TextView mSchoolClassBtnNum;
    @BindView(R.id.school_class_types)
    RecyclerView mSchoolClassTypes;
    @BindView(R.id.school_coachs)
    RecyclerView mSchoolCoachs;
    @BindView(R.id.school_comments)
    RecyclerView mSchoolComments;
    @BindView(R.id.school_tel)
    TextView mSchoolTel;
    @BindView(R.id.school_coach_btn)
    LinearLayout mSchoolCoachBtn;
    @BindView(R.id.school_address_btn)
    LinearLayout mSchoolAddressBtn;
    @BindView(R.id.school_comment_btn)
    TextView mSchoolCommentBtn;
    @BindView(R.id.school_type_tab)
    TabLayout mSchoolTypeTab;
    @BindView(R.id.school_train_type)
    RecyclerView mSchoolTrainType;
    @BindView(R.id.school_introduce_type)
    TextView mSchoolIntroduceType;

    /**
     * Tab labels, added in this order, so tab position 0 shows class types, 1 the school
     * introduction and 2 the training fields in onTabSelected.
     */
    private String[] schoolTypeTabTv = {"学车班型", "驾校简介", "训练场地"};
    /**
     * Stays empty until onCreate reads the Intent extra, and every presenter request uses it.
     */
    private String inscode = "";
    private SchoolCommentAdapter adapter;
    private ClassTypeAdapter mClassTypeAdapter;
    /**
     * Number of the last comment page shown. Pull resets it to 1, and only a successful push
     * result raises it.
     */
    private int pageNum = 1;
    /**
     * Collected state. The collect icon's click sends it to the presenter, and the postLike()
     * callback flips it.
     */
    private boolean like = false;
    /**
     * Preview list of at most two class types shown on the first tab.
     */
    private List<SchoolModule.ClassTypesBean> classTypeMin = new ArrayList<>();
    private String schoolmobile = "";
    /**
     * Map target for the address button. These defaults hold until showSchool copies the
     * institution's coordinates in.
     */
    private float longitude = 118.79476f;
    private float latitude = 32.039112f;
    private String name = "";
    private String address = "";
    /**
     * Device position. The location listener overwrites these defaults before it sends them with
     * the school request.
     */
    private double selfLongitude = 118.79476165771484;
    private double selfLatitude = 32.03911209106445;

    /**
     * Full class type list from the latest showSchool. It stays null until then and is handed to
     * ClassTypeActivity.
     */
    private List<SchoolModule.ClassTypesBean> allClassTypeList = null;
    private TrainPlaceAdapter mTrainPlaceAdapter;
    /**
     * Set by a tab selection and cleared by the scroll listener after it reverts one scroll step.
     */
    private boolean isSelected = false;
    private CoachAdapter mCoachAdapter;

    @Override
    public String getMyTitle() {
        return "驾校详情";
    }

    @Override
    public SchoolPresenter createPresenter() {
        return new SchoolPresenter();
    }

    @Override
    public ISchoolView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View leftBtn) {
        finish();
    }

    /**
     * Views are bound before super.onCreate and initView run. inscode is read only after initView,
     * so initView must not use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        inscode = getIntent().getStringExtra(IN_SCODE);
        // When GPS is off, or on API 23+ without coarse location permission, the school loads
        // without position. Otherwise a location fix is started and its listener loads the school
        // with coordinates. Below API 23 permissions are granted at install, so location is asked
        // for directly.
        if (GPSUtil.isOPen(this)) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    mPresenter.getSchool(inscode);
                } else {
                    MyAmapUtil.getInstance().Local(mLocationListener);
                }
            } else {
                MyAmapUtil.getInstance().Local(mLocationListener);
            }
        } else {
            mPresenter.getSchool(inscode);
        }
        // Tags are requested alongside the school load, not after it.
        mPresenter.getSchoolTags(inscode);
        setPullAndPush(mSwipeRefresh);
        firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh, mListener);
        // The first refresh is posted 200 ms after creation with the base class listener.
        mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
        // These wrap the base class's header and footer progress views, which the post-result
        // handlers later settle.
        mRefreshRunnable = new RefreshRunnable(mSwipeRefresh, progressBar);
        mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh, footerProgressBar, footerImageView);

    }

    /**
     * Adapters are created only while null, so a repeated call reuses them. Each list then gets a
     * vertical layout, a divider and a click handler.
     */
    private void initView() {
        if (mClassTypeAdapter == null) {
            mClassTypeAdapter = new ClassTypeAdapter();
        }
        if (mTrainPlaceAdapter == null) {
            mTrainPlaceAdapter = new TrainPlaceAdapter();
        }
        if (mCoachAdapter == null) {
            mCoachAdapter = new CoachAdapter();
        }

        if (adapter == null) {
            adapter = new SchoolCommentAdapter();
        }
        mSchoolClassTypes.setLayoutManager(new LinearLayoutManager(this));
        mSchoolClassTypes.setAdapter(mClassTypeAdapter);
        mSchoolTrainType.setLayoutManager(new LinearLayoutManager(this));
        mSchoolTrainType.addItemDecoration(new DividerItemDecorationBottom(this, DividerItemDecoration.VERTICAL));
        mSchoolTrainType.setAdapter(mTrainPlaceAdapter);
        mSchoolCoachs.setLayoutManager(new LinearLayoutManager(this));
        mSchoolCoachs.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSchoolCoachs.setAdapter(mCoachAdapter);
        mSchoolComments.setLayoutManager(new LinearLayoutManager(this));
        mSchoolComments.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSchoolComments.setAdapter(adapter);
        // With nested scrolling off, the outer NestedScrollView scrolls these lists as part of the
        // whole page.
        mSchoolComments.setNestedScrollingEnabled(false);
        mSchoolClassTypes.setNestedScrollingEnabled(false);
        mSchoolCoachs.setNestedScrollingEnabled(false);
        mSchoolTrainType.setNestedScrollingEnabled(false);
        // A coach click passes args[0] as the coach id. A class type click passes args[0], and a
        // training field click passes longitude, latitude, name and address in args[0..3], the
        // first two parsed as floats.
        mCoachAdapter.setOnItemClickListener((position, args) -> {
            CoachDetailActivity.star(this, args[0].toString());
        });
        mSchoolClassTypes.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mClassTypeAdapter.setOnItemClickListener((position, args) -> {
            ClassDetailActivity.Companion.start(this, args[0].toString());
        });
        mTrainPlaceAdapter.setOnItemClickListener((position, args) -> {
            MapActivity.start(this, Float.valueOf(args[0].toString()), Float.valueOf(args[1].toString()), args[2].toString(), args[3].toString());
        });

        // The bound 3 must match the length of schoolTypeTabTv.
        for (int i = 0; i < 3; i++) {
            mSchoolTypeTab.addTab(mSchoolTypeTab.newTab().setText(schoolTypeTabTv[i]));
        }
        mSchoolNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                LogUtil.d("School_scroll", mSwipeRefresh.getScrollY() + ":" + scrollY + ":" + oldScrollY + ":");
                // After a tab pick, the next downward scroll step is undone by scrolling back by
                // its size. For example, scrollY 500 after 420 scrolls by -80. The flag is
                // cleared, so only one step is reverted.
                if (isSelected && scrollY > oldScrollY) {
                    isSelected = false;
                    mSchoolNsv.scrollBy(0, -scrollY + oldScrollY);
                }
            }
        });
    }

    /**
     * Pull refresh always restarts at page 1, ten comments per page.
     */
    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        pageNum = 1;
        mPresenter.getSchoolComments(inscode, pageNum, 10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // pageNum is raised only when the requested page arrives. A retry after an error therefore
        // asks for the same page.
        mPresenter.getSchoolComments(inscode, pageNum + 1, 10);
    }

    @Override
    public void showSchool(SchoolModule result) {
        // Fills the header from the institution, stores the values later clicks need, and then
        // fills the tab sections and the coach preview.
        SchoolModule.InstitutionBean institution = result.getInstitution();
        if (institution.getLogo() != null)
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), mSchoolLogo, institution.getLogo(), R.drawable.shop_icon);
        mSchoolName.setText(institution.getShortName());
        // The literal price 面议 is shown as is with the price suffix hidden. Any other price gets a
        // ¥ prefix.
        if (institution.getPrice().equals("面议")) {
            mSchoolPrice.setText(institution.getPrice());
            mSchoolPriceEnd.setVisibility(View.GONE);
        } else {
            mSchoolPrice.setText("¥" + institution.getPrice());
        }
        mSchoolStar.setRating(institution.getOverAll());
        // Keeps the first three characters of the rating's string form, so 4.56 shows "4.5" and
        // 4.0 shows "4.0".
        mSchoolOverAll.setText(String.valueOf(institution.getOverAll()).substring(0, 3));
        mSchoolAddress.setText(institution.getAddress());
        mSchoolCollected.setImageResource(result.isCollected() ? R.drawable.collect_on : R.drawable.collect_off);
        like = result.isCollected();

        // The listener reads like at click time, so it follows toggles made by postLike().
        mSchoolCollected.setOnClickListener(v -> {
            mPresenter.postLike(inscode, 1, like ? 1 : 0);
        });

        // Stored for the address button's map and for ClassTypeActivity.
        longitude = institution.getLongitude();
        latitude = institution.getLatitude();
        name = institution.getName();
        address = institution.getAddress();
        allClassTypeList = result.getClassTypes();
        schoolType(result);
        //驾校教练
        if (result.getCoachs().size() > 2) {
            mCoachAdapter.setData(result.getCoachs().subList(0, 2));
        } else {
            mCoachAdapter.setData(result.getCoachs());
        }
        mCoachAdapter.notifyDataSetChanged();

        // Read by the phone click and by onGetCallPermission to build the tel: URI.
        schoolmobile = result.getInstitution().getMobile();
        //驾校评分
        mSchoolScore.setText(String.valueOf(result.getInstitution().getScore()));

    }

    /**
     * Fills the three tab sections. Class types get a preview of at most two, with a button to the
     * full list.
     */
    private void schoolType(SchoolModule result) {
        /////////学车班型//////////////
        classTypeMin.clear();
        // The button label counts all class types, not just the previewed ones.
        mSchoolClassBtnNum.setText(result.getClassTypes().size() + "个班型");

        if (result.getClassTypes().size() < 1) {
            mSchoolClassBtn.setVisibility(View.GONE);
        }
        // With three or more types, the first two are copied and the button opens the full list.
        // With two or fewer, the preview is the result's own list and the button is hidden, which
        // also covers zero.
        if (result.getClassTypes().size() > 2) {
            for (int i = 0; i < 2; i++) {
                classTypeMin.add(result.getClassTypes().get(i));
            }
            mSchoolClassBtn.setOnClickListener(v -> {
                ClassTypeActivity.Companion.start(SchoolActivity.this, allClassTypeList);
            });
        } else {
            classTypeMin = result.getClassTypes();
            mSchoolClassBtn.setVisibility(View.GONE);
        }
        mClassTypeAdapter.setData(classTypeMin);
        mClassTypeAdapter.notifyDataSetChanged();

        //驾校简介
        if (result.getInstitution().getDescribe() != null) {
            // The introduction is indented by eight spaces, and each "<br/>" becomes a line break
            // followed by the same indent.
            mSchoolIntroduceType.setText("        " + result.getInstitution().getDescribe().replace("<br/>", "\n        "));
        }

        //训练场地
        mTrainPlaceAdapter.setData(result.getTrainingFields());
        mTrainPlaceAdapter.notifyDataSetChanged();

        // Each tab shows its own section and hides the other two. It also raises isSelected so the
        // scroll listener can cancel the jump that the layout change causes.
        mSchoolTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isSelected = true;
                LogUtil.d("School_scroll_tab", mSwipeRefresh.getScrollY() + ":" + mSchoolNsv.getScrollY() + ":" + tab.getPosition() + ":");
                switch (tab.getPosition()) {
                    case 0:
                        mSchoolClassTypes.setVisibility(View.VISIBLE);
                        mSchoolClassBtn.setVisibility(View.VISIBLE);
                        mSchoolIntroduceType.setVisibility(View.GONE);
                        mSchoolTrainType.setVisibility(View.GONE);
                        break;
                    case 1:
                        mSchoolClassTypes.setVisibility(View.GONE);
                        mSchoolClassBtn.setVisibility(View.GONE);
                        mSchoolIntroduceType.setVisibility(View.VISIBLE);
                        mSchoolTrainType.setVisibility(View.GONE);
                        break;
                    case 2:
                        mSchoolClassTypes.setVisibility(View.GONE);
                        mSchoolClassBtn.setVisibility(View.GONE);
                        mSchoolIntroduceType.setVisibility(View.GONE);
                        mSchoolTrainType.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * An empty result hides the tag strip. Otherwise one inflated TextView per tag is appended,
     * labelled "name(times)".
     */
    @Override
    public void showTags(List<TagModule> result) {
        if (result.size() == 0) {
            mSchoolTags.setVisibility(View.GONE);
        } else {
            mSchoolTags.setVisibility(View.VISIBLE);
            for (int i = 0; i < result.size(); i++) {
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tag, mSchoolTags, false);
                // Backgrounds cycle through TagsBgUtil.tags. With four backgrounds, the fifth tag
                // (i = 4) reuses index 0.
                view.setBackgroundResource(TagsBgUtil.tags[i % TagsBgUtil.tags.length]);
                view.setText(result.get(i).getName() + "(" + result.get(i).getTimes() + ")");
                mSchoolTags.addView(view);
            }
        }
    }

    /**
     * A page of fewer than ten ends paging. A full page of ten leaves paging on, even if no more
     * comments exist.
     */
    @Override
    public void showComments(List<SchoolCommentModule> result) {
        if (result.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // PULL replaces the list, and PUSH appends it and moves pageNum forward. Any other flag
        // value leaves the list untouched.
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                adapter.setData(result);
                adapter.notifyDataSetChanged();
                break;

            case PUSH:
                pageNum++;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                adapter.addAll(result);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Only ends the running indicator. The list and pageNum stay as they were, so the next push
     * asks for the same page.
     */
    @Override
    public void showError() {
        switch (staticFlag) {
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable, 200);
                break;

            case PUSH:
                mSwipeRefresh.postDelayed(mLoadMoreRunnable, 200);
                break;
        }
    }

    /**
     * Runs after the presenter's like request succeeds, flipping the local state and the icon
     * together.
     */
    @Override
    public void postLike() {
        like = !like;
        mSchoolCollected.setImageResource(like ? R.drawable.collect_on : R.drawable.collect_off);
    }

    @OnClick({2131755408, 2131755412, 2131755417, 2131755420, 2131755422, 2131755423, 2131755424})
    public void onViewClicked(View view) {
        // Dispatches by the clicked view's id. An id with no case does nothing.
        switch (view.getId()) {
            case R.id.school_address_btn:
                MapActivity.start(this, longitude, latitude, name, address);
                break;
            case R.id.school_coach_btn:
                CoachListActivity.start(this, inscode);
                break;
            case R.id.school_comment_btn:
                // A user_type of "1" only gets a toast. An empty token opens login. Anyone else
                // opens the submit screen for a result, carrying inscode.
                if (ConfigManager.getStringSharedPreferences("user_type", BaseApplication.getInstance()).equals("1")) {
                    showToast("只有正式学员才可以点评哦~");
                } else if(ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()).isEmpty()){
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, SchoolSubmitActivity.class);
                    intent.putExtra(IN_SCODE, inscode);
                    startActivityForResult(intent, requestSubmitCode);
                }
                break;
            case R.id.school_tel:
                // Nothing happens until showSchool has stored a number. checkCallPermission
                // belongs to the base class, and dialing happens in onGetCallPermission.
                if(!schoolmobile.isEmpty()) {
                    checkCallPermission();
                }
                break;

            case R.id.school_apply:
                ClassTypeActivity.Companion.start(SchoolActivity.this, allClassTypeList);
                break;
        }
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE. On API 23+ the permission is checked again,
     * and the call is skipped if it is denied.
     */
    @Override
    public void onGetCallPermission() {
        super.onGetCallPermission();
        //利用intent启动拨电话app
        Intent intent = new Intent(Intent.ACTION_CALL);
        //url:统一资源定位符
        //uri:统一资源标示符（更广）
        Uri data = Uri.parse("tel:" + schoolmobile);
        intent.setData(data);
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the submit screen reloads page 1 of comments, whatever the resultCode,
        // replacing the list as a refresh does.
        switch (requestCode){
            case requestSubmitCode:
                staticFlag = PULL;
                pageNum = 1;
                mPresenter.getSchoolComments(inscode, pageNum, 10);
                break;
        }
    }

    /**
     * Uses the first fix, sends its coordinates as strings and stops locating, so each Local call
     * loads the school once.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            selfLongitude = aMapLocation.getLongitude();
            selfLatitude = aMapLocation.getLatitude();
            mPresenter.getSchool(inscode, String.valueOf(selfLongitude), String.valueOf(selfLatitude));
            MyAmapUtil.getInstance().stopLocation();
        }
    };

    /**
     * Receives EventBus strings on the main thread. Only "refresh_home" reloads the school, using
     * the same location branch as onCreate, and tags and comments are not requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyHeader(String msg) {
        if (msg != null && msg.equals("refresh_home")) {
            if (GPSUtil.isOPen(this)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        mPresenter.getSchool(inscode);
                    } else {
                        MyAmapUtil.getInstance().Local(mLocationListener);
                    }
                } else {
                    MyAmapUtil.getInstance().Local(mLocationListener);
                }
            } else {
                mPresenter.getSchool(inscode);
            }

        }
    }

    /**
     * Opens this screen for the school code given, which onCreate reads back under IN_SCODE.
     */
    public static void start(Context context, String inscode) {
        Intent intent = new Intent(context, SchoolActivity.class);
        intent.putExtra(IN_SCODE, inscode);
        context.startActivity(intent);
    }
}
