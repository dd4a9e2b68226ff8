/*
 * Shows one coach's profile and a paged list of comments, ten per page, with pull-to-refresh and
 * load-more driven by the base activity. The coach number comes from the launching intent. A
 * refresh resets to page 1, and a load-more asks for the page after pageNum. The presenter answers
 * through showCoachDetail, which updates the profile and like state. It then replaces or extends
 * the list according to staticFlag, diffing with DiffUtil. A like click goes to the presenter, and
 * postLike() flips the local state. The call row dials the coach once the call permission is
 * granted.
 */
package org.jy.driving.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrator.img.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.BaseRVAdapter;
import org.jy.driving.adapter.SchoolCommentAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CoachDetailModule;
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.presenter.CoachDetailPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CoachDetailActivity extends BaseActivity<ICoachDetailView, CoachDetailPresenter>
        implements ICoachDetailView {

    @BindView(R.id.school_coach_head)
    ImageView mSchoolCoachHead;
    @BindView(R.id.school_coach_name)
    TextView mSchoolCoachName;
    @BindView(R.id.school_coach_star)
    RatingBar mSchoolCoachStar;
    @BindView(R.id.school_coach_des)
    TextView mSchoolCoachDes;
    @BindView(R.id.coach_detail_rv)
    RecyclerView mCoachDetailRv;
    @BindView(R.id.school_coach_like)
    ImageView mSchoolCoachLike;
    @BindView(R.id.reservation_item_phone)
    TextView mReservationItemPhone;
    @BindView(R.id.reservation_tel)
    LinearLayout mReservationTel;
    @BindView(R.id.coach_detail_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(org.lanlenex.driving.R.id.no_data_tv)
    TextView mNoDataTv;

    private static final String COACH_NUM = "coach_num";
    private String coachNum = "2615314740180462";

    private BaseActivity.FirstRefreshRunnable firstRefreshRunnable;
    private BaseActivity.RefreshRunnable mRefreshRunnable;
    private BaseActivity.LoadMoreRunnable mLoadMoreRunnable;
    private SchoolCommentAdapter adapter;
    private boolean like = false;

    private String coachmobile = "";

    private int pageNum = 1;

    public static void star(Context context, String coachNum) {
        Intent intent = new Intent(context, CoachDetailActivity.class);
        intent.putExtra(COACH_NUM, coachNum);
        context.startActivity(intent);
    }

    @Override
    public String getMyTitle() {
        return "教练评价";
    }

    @Override
    public CoachDetailPresenter createPresenter() {
        return new CoachDetailPresenter();
    }

    @Override
    public ICoachDetailView createViewer() {
        return this;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coach_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Any coach number passed to star() replaces the field's initial value. It is used in
        // every presenter request below.
        coachNum = getIntent().getStringExtra(COACH_NUM);
        initView();
        setPullAndPush(mSwipeRefresh);
        firstRefreshRunnable = new BaseActivity.FirstRefreshRunnable(mSwipeRefresh,mListener);
        // The first load starts through a FirstRefreshRunnable posted 200 ms later, built with the
        // base class's mListener. The refresh and load-more runnables are built once and reposted
        // by showCoachDetail whenever a page arrives.
        mSwipeRefresh.postDelayed(firstRefreshRunnable,200);
        mRefreshRunnable = new BaseActivity.RefreshRunnable(mSwipeRefresh,progressBar);
        mLoadMoreRunnable = new BaseActivity.LoadMoreRunnable(mSwipeRefresh,footerProgressBar,footerImageView);
    }

    private void initView() {
        if(adapter == null){
            adapter=new SchoolCommentAdapter();
        }
        mCoachDetailRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mCoachDetailRv.addItemDecoration(itemDecoration);
        mCoachDetailRv.setAdapter(adapter);
    }

    @Override
    protected void onRefreshRequest() {
        super.onRefreshRequest();
        // A refresh always goes back to page 1 with a page size of 10, and the result replaces the
        // list.
        pageNum = 1;
        mPresenter.getCoachDetail(coachNum,pageNum,10);
    }

    @Override
    protected void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        // The next page is asked for, so page 2 follows page 1; the page number advances only
        // once that page arrives.
        mPresenter.getCoachDetail(coachNum,pageNum + 1,10);
    }

    @Override
    public void showCoachDetail(CoachDetailModule result) {
        // When the photo is null, the avatar view keeps whatever image it already shows.
        if (result.getCoach().getPhoto() != null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), mSchoolCoachHead,result.getCoach().getPhoto(), R.drawable.coach_avatar_default);
        }
        mSchoolCoachName.setText(result.getCoach().getName());
        mSchoolCoachStar.setRating(result.getCoach().getOverall());
        mReservationItemPhone.setText(result.getCoach().getMobile());
        // The stored mobile number gates the call row. It stays "" until the first result arrives,
        // so taps before then do nothing.
        coachmobile = result.getCoach().getMobile();
        // The permitted-driving text and the teaching date go on two lines, and the date gets the
        // year suffix.
        mSchoolCoachDes.setText(result.getCoach().getTeachPermitted() + "\n" + result.getCoach().getTeachDate() + "年");
        mSchoolCoachLike.setImageResource(result.isCollectd() ? R.drawable.coach_like_on : R.drawable.coach_like_off);
        mSchoolCoachLike.setBackgroundResource(result.isCollectd() ? R.drawable.white_blue_radius : R.drawable.white_grey_radius);
        like = result.isCollectd();

        // The listener is reinstalled with each result and reads like at click time. The last
        // argument is 1 when the coach is currently liked and 0 otherwise. like itself changes
        // only when the presenter calls postLike().
        mSchoolCoachLike.setOnClickListener(v -> {
            mPresenter.postLike(coachNum, 2, like ? 1 : 0);
        });

        // An empty load-more page ends paging and keeps the list; any other empty page shows the
        // no-data view.
        if (result.getEvaluates().size() < 1) {
            // pageNum still advances on an empty load-more page. For example, with pageNum 2, an
            // empty page 3 sets pageNum to 3 and noMoreData to true.
            if (staticFlag == PUSH) {
                pageNum++;
                noMoreData = true;
                mSwipeRefresh.postDelayed(mLoadMoreRunnable,200);
            } else {
                mNoData.setVisibility(View.VISIBLE);
                mNoDataTv.setText("暂无评价~");
            }
        }else{
            // A page shorter than the requested size of 10 is taken as the last one. For example,
            // 7 comments set noMoreData to true, and exactly 10 keep paging on.
            if (result.getEvaluates().size() < 10) {
                noMoreData = true;
            }else {
                noMoreData = false;
            }

            switch(staticFlag){
                case PULL:
                    //下拉刷新
                    mSwipeRefresh.postDelayed(mRefreshRunnable,200);
                    // The diff is computed against the adapter's old list before setData and
                    // dispatched after it. The adapter then animates from the old rows to the new
                    // ones, with move detection on.
                    DiffUtil.DiffResult diffResultPull = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback(adapter.getData(), result.getEvaluates()),true);
                    adapter.setData(result.getEvaluates());
                    diffResultPull.dispatchUpdatesTo(adapter);
                    break;
                case PUSH:
                    //上拉加载
                    pageNum++;
                    mSwipeRefresh.postDelayed(mLoadMoreRunnable,200);
                    // The combined list is a new copy, so the adapter's current list stays intact
                    // as the old side of the diff. For example, 10 shown plus 10 arrived gives 20
                    // rows, and only the last 10 are dispatched as inserts.
                    List<SchoolCommentModule> newDataBeanList = new ArrayList<>(adapter.getData());
                    newDataBeanList.addAll(result.getEvaluates());
                    DiffUtil.DiffResult  diffResultPush = DiffUtil.calculateDiff(new BaseRVAdapter.DiffCallback(adapter.getData(), newDataBeanList),true);
                    adapter.setData(newDataBeanList);
                    diffResultPush.dispatchUpdatesTo(adapter);
                    break;
            }
        }


    }

    @Override
    public void postLike() {
        // This runs as the presenter's success callback, so the icon and background change only
        // after the like request succeeds.
        like = !like;
        mSchoolCoachLike.setImageResource(like ? R.drawable.coach_like_on : R.drawable.coach_like_off);
        mSchoolCoachLike.setBackgroundResource(like ? R.drawable.white_blue_radius : R.drawable.white_grey_radius);
    }

    @OnClick(R.id.reservation_tel)
    public void onViewClicked() {
        if(!coachmobile.isEmpty()){
            checkCallPermission();
        }
    }

    @Override
    public void onGetCallPermission() {
        super.onGetCallPermission();
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + coachmobile);
        intent.setData(data);
        // From API 23 the CALL_PHONE runtime permission is checked again, and the call is silently
        // skipped if it is not granted. Older versions grant it at install, so the call starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } else {
            startActivity(intent);
        }
    }


}
