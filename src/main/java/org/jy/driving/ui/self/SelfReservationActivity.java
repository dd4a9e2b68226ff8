/*
 * Shows a learner's booked training sessions in two tabs, pending (待上课) and attended (已上课), with a
 * paged list, hour totals for two subjects, and tip and cancel-notice bars that can be dismissed.
 * In onCreate, a stored user_type of "1" gets only a sign-up prompt, whose button posts
 * "jump_home" on EventBus and closes the screen. Everyone else gets the tabs, a class-time request
 * and a first refresh delayed by 200 ms. The presenter answers through showClassTimeInfo and
 * showListDate, while pull and push gestures go to onRefreshRequest and onLoadMoreRequest, which
 * share pageNum and classStatus as paging and tab state. Tapping a date opens DateCoachActivity,
 * and result code 2001 reloads the list.
 */
package org.jy.driving.ui.self;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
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
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.SubscribeListDateAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ClassTimeInfoModule;
import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.module.db_module.SubscribeListDateModule;
import org.jy.driving.presenter.SelfReservationPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.TipsCancelsUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * Describe: 我的学时预约
 */
public class SelfReservationActivity extends BaseActivity<ISelfReservationView,SelfReservationPresenter>
        implements ISelfReservationView {

    @BindView(R.id.self_reservation_tab)
    TabLayout mSelfReservationTab;
    @BindView(R.id.self_reservation_rv)
    RecyclerView mSelfReservationRv;
    @BindView(R.id.self_reservation_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(org.lanlenex.driving.R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(org.lanlenex.driving.R.id.no_data_common_tv)
    TextView mNoDataCommonTv;
    @BindView(R.id.self_reservation_tips_tv)
    TextView mSelfReservationTipsTv;
    @BindView(R.id.self_reservation_tips_btn)
    ImageView mSelfReservationTipsBtn;
    @BindView(R.id.self_reservation_tips)
    LinearLayout mSelfReservationTips;
    @BindView(R.id.self_reservation_cancel_tv)
    TextView mSelfReservationCancelTv;
    @BindView(R.id.self_reservation_cancel_btn)
    ImageView mSelfReservationCancelBtn;
    @BindView(R.id.self_reservation_cancel)
    LinearLayout mSelfReservationCancel;
    @BindView(R.id.self_reservation_subject2)
    TextView mSelfReservationSubject2;
    @BindView(R.id.self_reservation_subject3)
    TextView mSelfReservationSubject3;

    /**
     * Created once in initView and reused after that; the tab listener and showListDate both use
     * it, so it must exist before either of them runs.
     */
    private SubscribeListDateAdapter listDateAdapter;

    private FirstRefreshRunnable firstRefreshRunnable;
    private RefreshRunnable mRefreshRunnable;
    private LoadMoreRunnable mLoadMoreRunnable;
    private String coachmobile = "";

    private int selectPosition = -1;

    /**
     * Position of the selected tab (0 pending, 1 attended), passed as is to the presenter and the
     * adapter as the list filter.
     */
    private int classStatus = 0;
    private HashMap<Integer,String > toClassStatus = new HashMap<Integer, String>(){
        {
            put(0,"");
            put(1,"0");
            put(2,"1");
        }
    };

    /**
     *
     * 取消约课允许时间
     */
    private int cancelHours = 0;

    /**
     * Page requested last; a refresh resets it to 1 and each load-more raises it by one, with a
     * fixed page size of 10.
     */
    private int pageNum = 1;


    @Override
    public String getMyTitle() {
        return "我的学时预约";
    }

    @Override
    public SelfReservationPresenter createPresenter() {
        return new SelfReservationPresenter();
    }

    @Override
    public ISelfReservationView createViewer() {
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
        // The layout and the bindings are set before super.onCreate, so the bound fields are
        // already non-null when the base class setup runs.
        setContentView(R.layout.activity_self_reservation);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        //用户类型为1时只显示报名提示，按钮跳回首页
        if (ConfigManager.getStringSharedPreferences("user_type",
                BaseApplication.getInstance()).equals("1")){
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonTv.setText("您现在还不能"+
                    ConfigManager.getStringSharedPreferences("hint_prefix",
                            BaseApplication.getInstance())+"哦~赶快报名学车吧~");
            mNoDataCommonButton.setOnClickListener((v)->{
                EventBus.getDefault().post("jump_home");
                finish();
            });
        }else{
            // initView creates the adapter before the first refresh, posted 200 ms later, can
            // deliver rows to it.
            initView();
            mPresenter.getClassTimeInfo();
            setPullAndPush(mSwipeRefresh);
            firstRefreshRunnable = new FirstRefreshRunnable(mSwipeRefresh,mListener);
            mSwipeRefresh.postDelayed(firstRefreshRunnable,200);
            mRefreshRunnable = new RefreshRunnable(mSwipeRefresh,progressBar);
            mLoadMoreRunnable = new LoadMoreRunnable(mSwipeRefresh,footerProgressBar,footerImageView);
        }
    }
    private void initView() {
        // Adding the tabs at positions 0 and 1 makes each tab's position equal to the classStatus
        // value sent to the presenter.
        mSelfReservationTab.addTab(mSelfReservationTab.newTab()
                .setText("待上课"),0);
        mSelfReservationTab.addTab(mSelfReservationTab.newTab()
                .setText("已上课"), 1);
        // The listener is added after both tabs exist, so the automatic selection of the first tab
        // during addTab never reaches it. Switching tabs reuses the first-refresh runnable to
        // reload the list under the new filter.
        mSelfReservationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                classStatus = tab.getPosition();
                pageNum = 0;
                listDateAdapter.setClassStatus(classStatus);
                mSwipeRefresh.postDelayed(firstRefreshRunnable,200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mSelfReservationRv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mSelfReservationRv.addItemDecoration(decoration);
        if (listDateAdapter == null){
            listDateAdapter = new SubscribeListDateAdapter();
        }
        mSelfReservationRv.setAdapter(listDateAdapter);
        // args[0] is the row's date, sent as text; the current tab filter goes along so the detail
        // screen queries the same status.
        listDateAdapter.setOnItemClickListener((position ,args )->{
            Intent intent = new Intent(SelfReservationActivity.this,DateCoachActivity.class);
            intent.putExtra(DateCoachActivity.Companion.getQUERY_DATE(), args[0].toString());
            intent.putExtra(DateCoachActivity.Companion.getCLASS_STATUS(), classStatus);
            startActivityForResult(intent,2000);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 2001 is acted on, whatever the request code; it repeats the first
        // refresh so the list is loaded again. Any other result leaves the list as it is.
        switch (resultCode){
            case 2001:
                mSwipeRefresh.postDelayed(firstRefreshRunnable, 200);
                break;

        }
    }

    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        // A refresh always restarts at page 1. For example, after load-mores for pages 2, 3 and 4,
        // a pull asks for page 1 again and the adapter's rows are replaced.
        pageNum = 1;
        mPresenter.getListDate(classStatus,pageNum,10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // The page number rises before the request, so from page 1 the next call fetches page 2
        // with 10 rows per page.
        pageNum ++;
        mPresenter.getListDate(classStatus,pageNum,10);
    }

    @Override
    public void showSelfReservation(List<SelfReservationModule> result) {
    }

    @Override
    public void showListDate(SubscribeListDateModule result) {
        // The bar texts and cancelHours are updated on every page, load-more pages included.
        // cancelHours is kept so that dismissing a bar can recompute visibility without a new
        // request.
        mSelfReservationTipsTv.setText(result.getBreakTimesTips());
        mSelfReservationCancelTv.setText("必须提前"+ result.getCancelHours()+"小时才能取消预约哦！");
        cancelHours = result.getCancelHours();
        showTipAndCancel(result.getBreakTimesTips(),result.getCancelHours());
        // A page shorter than 10 rows marks the end: 7 rows set noMoreData to true, while exactly
        // 10 rows leave it false, even if nothing more exists.
        noMoreData = result.getList().size() < 10;
        // PULL replaces the adapter's rows with this page and PUSH appends them; each also posts
        // its runnable after 200 ms. Any other flag value updates the bars but not the list.
        switch (staticFlag){
            case PULL:
                mSwipeRefresh.postDelayed(mRefreshRunnable,200);
                listDateAdapter.setData(result.getList());
                listDateAdapter.notifyDataSetChanged();
                break;
            case PUSH:
                mSwipeRefresh.postDelayed(mLoadMoreRunnable,200);
                listDateAdapter.addAll(result.getList());
                listDateAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The tips bar is shown when its text is non-empty and it hasn't been dismissed. Only when
     * that bar is hidden is the cancel bar updated: it needs a non-zero hour count and no
     * dismissal. While the tips bar is visible, the cancel bar keeps whatever visibility it had.
     */
    private void showTipAndCancel(String string, int times) {
        if (!(string.isEmpty()) && TipsCancelsUtil.INSTANCE.getTips()){
            mSelfReservationTips.setVisibility(View.VISIBLE);
        }else {
            mSelfReservationTips.setVisibility(View.GONE);
            if (!(times == 0) && TipsCancelsUtil.INSTANCE.getCancel()){
                mSelfReservationCancel.setVisibility(View.VISIBLE);
            }else{
                mSelfReservationCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both removal callbacks close the tip dialog; only the failure path also shows the message.
     */
    @Override
    public void removeSelfReservation() {
        if (this instanceof BaseActivity){
            ((BaseActivity) this).disTipDialog();
        }
    }

    @Override
    public void removeFail(String msg) {
        if (this instanceof BaseActivity){
            ((BaseActivity) this).disTipDialog();
        }
        showToast(msg);
    }

    @Override
    public void showClassTimeInfo(ClassTimeInfoModule result) {
        // Each subject's text has three lines (class hours, total and balance), each followed by
        // 小时 (hours). For example, values 10, 24 and 14 give 10小时\n24小时\n14小时.
        mSelfReservationSubject2.setText(result.getSubject_two().getClass_hour()+"小时\n"
                +result.getSubject_two().getTotaltime()+"小时\n"
                +result.getSubject_two().getBalance()+"小时");
        mSelfReservationSubject3.setText(result.getSubject_three().getClass_hour()+"小时\n"
                +result.getSubject_three().getTotaltime()+"小时\n"
                +result.getSubject_three().getBalance()+"小时");
    }

    @Override
    public void onGetCallPermission() {
        super.onGetCallPermission();
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:"+coachmobile);
        intent.setData(data);
        // From Android M on, CALL_PHONE is a runtime permission, so it is checked again here and
        // the call is skipped without notice if it isn't granted. Older versions grant it at
        // install time and dial directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int callPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);
            if (callPhonePermission == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }



    /**
     * Dismissing a bar clears its flag in TipsCancelsUtil and recomputes both bars from the
     * current tip text and the stored cancelHours. For example, closing the tips bar with
     * cancelHours 2 and the cancel flag still set reveals the cancel bar.
     */
    @OnClick({R.id.self_reservation_tips, R.id.self_reservation_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.self_reservation_tips:
                TipsCancelsUtil.INSTANCE.setTips(false);
                showTipAndCancel(mSelfReservationTipsTv.getText().toString(),cancelHours);
                break;
            case R.id.self_reservation_cancel:
                TipsCancelsUtil.INSTANCE.setCancel(false);
                showTipAndCancel(mSelfReservationTipsTv.getText().toString(),cancelHours);
                break;
        }
    }
}
