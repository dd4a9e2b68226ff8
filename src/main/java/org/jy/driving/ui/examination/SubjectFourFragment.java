/*
 * Shows a subject-four practice page with an advert carousel, a five-entry practice grid and a set
 * of text links. onCreateView binds views, fills the grid, styles the carousel, starts a GET for
 * adverts, registers this fragment as click listener on the links and hides the top bar and two
 * header rows. The advert response arrives in loadingData, which stores the list that onAdvClick
 * later indexes by carousel position. Grid taps reach onSubjectItemClick through an adapter
 * listener; link taps go through onClick, which first requires a stored token.
 */
package org.jy.driving.ui.examination;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.net.GsonRequest;
import org.jy.driving.base.ui.BaseFragment;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.module.Sql;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.ui.LawsAndRegulationsActivity;
import org.jy.driving.adapter.HomeRollPagerAdapter;
import org.jy.driving.adapter.TrainAdapter;
import org.jy.driving.ui.examination.api.GetAdvsApi;
import org.jy.driving.ui.examination.bean.AdvsList;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.train.AnswerActivity;
import org.jy.driving.ui.train.LearnIconActivity;
import org.jy.driving.ui.train.SpecialActivity;
import org.jy.driving.ui.train.VirtualActivity;
import org.jy.driving.util.ConfigManager;

public class SubjectFourFragment extends BaseFragment {


    /**
     * Set only after a successful advert response and null until then, which onAdvClick checks.
     */
    private List<AdvsModule> advs;
    @BindView(R.id.train_roll_pager)
    RollPagerView mTrainRollPager;
    @BindView(R.id.one_top)
    TextView mOneTop;
    @BindView(R.id.train_rv_1)
    RecyclerView mTrainRv1;
    @BindView(R.id.one_bottom)
    TextView mOneBottom;
    Unbinder unbinder;
    @BindView(R.id.order_practice)
    TextView mOrderPractice;
    @BindView(R.id.yuyuekaoshi)
    TextView mYuyuekaoshi;
    @BindView(R.id.bottom_center)
    TextView mBottomCenter;
    @BindView(R.id.paihangbang)
    TextView mPaihangbang;
    @BindView(R.id.jiakaopksai)
    TextView mJiakaopksai;
    @BindView(R.id.yuyuekaoshi_lin)
    LinearLayout mYuyuekaoshiLin;
    @BindView(R.id.order_practice_lin)
    LinearLayout mOrderPracticeLin;
    @BindView(R.id.jiakaopksai_lin)
    LinearLayout mJiakaopksaiLin;
    @BindView(R.id.paihangbang_lin)
    LinearLayout mPaihangbangLin;
    @BindView(R.id.special_exercise)
    TextView mSpecialExercise;
    @BindView(R.id.special_wode)
    TextView mSpecialWode;
    @BindView(R.id.vip_suiji)
    TextView mVipSuiji;

    @BindView(R.id.top_center)
    TextView mTopCenter;
    @BindView(R.id.vip_curriculum)
    TextView mVipCurriculum;
    @BindView(R.id.top_lin)
    RelativeLayout mTopLin;
    private TrainAdapter subjectAdapter1;

    /**
     * Icons parallel to subjectText by index; both must keep the same length and order, and that
     * index is also the position switched on in onSubjectItemClick.
     */
    private int[] subjectImg={R.drawable.learn_cell_icon_exam_orderby,
                R.drawable.learn_cell_icon_exam_random,
                R.drawable.learn_cell_icon_exam_special,
                R.drawable.learn_cell_icon_exam_virtual,
                R.drawable.learn_cell_icon_learn_icon};
    private ArrayList<String> subjectText=new ArrayList<String>(){
        {
            add("顺序练习");
            add("随机练习");
            add("专项练习");
            add("模拟考试");
            add("图标速记");
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each click that reaches here, including ids without a case below, is checked for a token
        // first; an empty token opens login and nothing else runs.
        String token = ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance());
        if (token.isEmpty()) {
            Intent intent2 = new Intent(getContext(), LoginActivity.class);
            startActivity(intent2);
            return;
        }
        Intent intent;
        // Each case opens LawsAndRegulationsActivity with a different lawint extra; a text view
        // and its surrounding layout share a case, so tapping paihangbang or paihangbang_lin both
        // send lawint 4.
        switch (v.getId()) {
            case R.id.order_practice:
            case R.id.order_practice_lin:
                intent = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                intent.putExtra("lawint", 3);
                getActivity().startActivity(intent);
                break;

            case R.id.yuyuekaoshi:
            case R.id.yuyuekaoshi_lin:
                intent = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                intent.putExtra("lawint", 5);
                getActivity().startActivity(intent);
                //预约考试
                break;
            case R.id.bottom_center:
                intent = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                intent.putExtra("lawint", 6);
                getActivity().startActivity(intent);
                break;

            case R.id.paihangbang:
            case R.id.paihangbang_lin:
                intent = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                intent.putExtra("lawint", 4);
                getActivity().startActivity(intent);
                break;

            case R.id.jiakaopksai:
            case R.id.jiakaopksai_lin:
                intent = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                intent.putExtra("lawint", 7);
                getActivity().startActivity(intent);
                break;
        }

    }



    //轮播
    @SuppressLint("NewApi")
    private void initRollPager() {
        mTrainRollPager.setHintView(new ShapeHintView(getContext()) {
            @Override
            public Drawable makeFocusDrawable() {

                // Focus dot: an 8dp square with a 4dp corner radius, so the corners meet and it
                // draws as a full circle in white.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.white));
                drawable.setCornerRadius(Util.dip2px(getContext(), 4));
                drawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
                return drawable;
            }

            @Override
            public Drawable makeNormalDrawable() {

                // The same 8dp round dot in white_30, used for the unselected pages.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.white_30));
                drawable.setCornerRadius(Util.dip2px(getContext(), 4));
                drawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
                return drawable;

            }
        });

        mTrainRollPager.setOnItemClickListener(new SubjectFourFragmentPagerListener(this));
    }



    private void initSubject() {

        // Reused if it already exists, since the view can be recreated while this fragment
        // instance lives on.
        if (subjectAdapter1 == null) {
            subjectAdapter1 = new TrainAdapter();
        }
        // Five columns match the five entries, so the grid shows as a single row.
        mTrainRv1.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        subjectAdapter1.setData(subjectText);
        subjectAdapter1.setImgs(subjectImg);
        mTrainRv1.setAdapter(subjectAdapter1);
        subjectAdapter1.setOnItemClickListener(new SubjectFourFragmentAdapterListener(this));

    }

    public void getAdvs() {
        // The response or error goes to the base class's listeners; an AdvsList model is then
        // handled in loadingData below.
        GsonRequest<AdvsList> gsonRequestSubjectAdvs = new GsonRequest<>(com.android.volley.Request.Method.GET
                , GetAdvsApi.URL, GetAdvsApi.getParams(), AdvsList.class, responseListener(), errorListener());
        executeRequest(gsonRequestSubjectAdvs);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before initSubject, initRollPager and getAdvs run, since all three use
        // bound views; the carousel adapter itself is only set later, when the response arrives.
        View view = inflater.inflate(R.layout.fragment_subject_one, null);
        unbinder = ButterKnife.bind(this, view);

        initSubject();
        initRollPager();
        getAdvs();

        // This fragment is the listener for every link; onClick tells them apart by view id.
        mSpecialExercise.setOnClickListener(this);
        mVipCurriculum.setOnClickListener(this);
        mTopCenter.setOnClickListener(this);
        mSpecialWode.setOnClickListener(this);
        mVipSuiji.setOnClickListener(this);




        mOrderPractice.setOnClickListener(this);
        mYuyuekaoshi.setOnClickListener(this);
        mBottomCenter.setOnClickListener(this);
        mPaihangbang.setOnClickListener(this);
        mJiakaopksai.setOnClickListener(this);
        mYuyuekaoshiLin.setOnClickListener(this);
        mOrderPracticeLin.setOnClickListener(this);
        mJiakaopksaiLin.setOnClickListener(this);
        mPaihangbangLin.setOnClickListener(this);
        mTopLin.setVisibility(View.GONE);

        mOneTop.setVisibility(View.GONE);
        mOneBottom.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void onSubjectItemClick(int position, Object[] args) {
        // Positions follow subjectText: 0 ordered, 1 random, 2 special, 3 mock exam, 4 icon
        // memorization. Both practice modes use the "kmy" subject code, and AnswerActivity
        // receives a one-item list holding the SQL text.
        switch (position) {
            case 0:
                AnswerActivity.start(getActivity(), "顺序练习", new ArrayList<String>() {{
                    add(Sql.getExamOrderby_V2("kmy"));
                }}, -1);
                break;
            case 1:
                AnswerActivity.start(getActivity(), "随机练习", new ArrayList<String>() {{
                    add(Sql.getExamRandom_V2("kmy"));
                }}, -1);
                break;
            case 2:
                SpecialActivity.start(getActivity(), "kmy");
                break;
            case 3:
                Intent intent = new Intent(getActivity(), VirtualActivity.class);
                intent.putExtra("subject_tag", 1);
                intent.putExtra("subjectId", 36);
                // Started on the host activity, so the result for request code 1 goes to that
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 1);
                break;
            case 4:
                LearnIconActivity.start(getActivity(), 0);
                break;
        }
    }

    void onAdapterItemClick(int position, Object[] args) {
        onSubjectItemClick(position, args);
    }

    void onPagerItemClick(int position) {
        onAdvClick(position);
    }

    void onAdvClick(int position) {
        // Guards against a missing list and a null or empty url; position is expected to index the
        // same list the carousel adapter was built from.
        if (advs != null && advs.get(position).getUrl() != null && !advs.get(position).getUrl().isEmpty()) {
            //跳转到一个web页面
            HomeWebViewActivity.start(getContext(), advs.get(position).getUrl());
        }
    }

    @Override
    public String getFragmentTitle() {
        return "科四";
    }

    @Override
    protected void loadingData(BaseModel model) {
        super.loadingData(model);
        // Status 0 stores the list and rebuilds the carousel from it, 1005 opens login, and any
        // other status shows the server message as a toast; in the non-zero cases advs is left as
        // it was, so adverts loaded earlier stay clickable.
        if (model instanceof AdvsList) {
            AdvsList list = (AdvsList) model;
            if (list.getStatus() == 0) {
                advs = list.getData();
                // advs and the adapter get the same list, which keeps carousel positions aligned
                // with the indexing in onAdvClick.
                mTrainRollPager.setAdapter(new HomeRollPagerAdapter(mTrainRollPager, list.getData()));
            } else if (list.getStatus() == 1005) {
                //token过期
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(list.getMsg());
            }
        }
    }
}
