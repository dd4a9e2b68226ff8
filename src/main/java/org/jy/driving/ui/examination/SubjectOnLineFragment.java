/*
 * Shows a practice screen with three parts: a five-entry grid, two rows of shortcut buttons and an
 * ad pager filled from the network. The grid and the top row use the "kmy" question set, and the
 * bottom row uses "kms". A virtual exam is started for a result; when it returns OK, the study
 * time is posted with subject id 36 (request code 1) or 37 (request code 4). Both the ad request
 * and the time upload report through loadingData, which tells them apart by model type. Status 0
 * means success, 1005 opens the login screen, and any other status shows the server message.
 */
package org.jy.driving.ui.examination;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.base.model.BaseModel;
import org.jy.driving.base.net.GsonRequest;
import org.jy.driving.base.ui.BaseFragment;
import org.jy.driving.base.util.ToastUtils;
import org.jy.driving.module.Sql;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.adapter.HomeRollPagerAdapter;
import org.jy.driving.adapter.TrainAdapter;
import org.jy.driving.ui.api.AddupApi;
import org.jy.driving.ui.examination.api.GetAdvsApi;
import org.jy.driving.ui.examination.bean.AdvsList;
import org.jy.driving.ui.examination.bean.BaseBean;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.train.AnswerActivity;
import org.jy.driving.ui.train.LearnIconActivity;
import org.jy.driving.ui.train.SpecialActivity;
import org.jy.driving.ui.train.VirtualActivity;

public class SubjectOnLineFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; each bind is paired with exactly one
     * unbind.
     */
    Unbinder unbinder;

    @BindView(R.id.order_practice_lin)
    LinearLayout mOrderPracticeLin;
    @BindView(R.id.yuyuekaoshi_lin)
    LinearLayout mYuyuekaoshiLin;
    @BindView(R.id.order_practice)
    TextView mOrderPractice;
    @BindView(R.id.yuyuekaoshi)
    TextView mYuyuekaoshi;
    @BindView(R.id.paihangbang)
    TextView mPaihangbang;
    @BindView(R.id.jiakaopksai)
    TextView mJiakaopksai;
    @BindView(R.id.train_rv_1)
    RecyclerView mTrainRv1;
    @BindView(R.id.bottom_center)
    TextView mBottomCenter;
    @BindView(R.id.order_practice_top)
    TextView mOrderPracticeTop;
    @BindView(R.id.yuyuekaoshi_top)
    TextView mYuyuekaoshiTop;
    @BindView(R.id.paihangbang_top)
    TextView mPaihangbangTop;
    @BindView(R.id.jiakaopksai_top)
    TextView mJiakaopksaiTop;
    @BindView(R.id.bottom_center_top)
    TextView mBottomCenterTop;
    @BindView(R.id.train_roll_pager)
    RollPagerView mTrainRollPager;
    @BindView(R.id.order_practice_top_lin)
    LinearLayout mOrderPracticeTopLin;
    @BindView(R.id.yuyuekaoshi_top_lin)
    LinearLayout mYuyuekaoshiTopLin;
    @BindView(R.id.paihangbang_top_lin)
    LinearLayout mPaihangbangTopLin;
    @BindView(R.id.paihangbang_lin)
    LinearLayout mPaihangbangLin;
    @BindView(R.id.jiakaopksai_lin)
    LinearLayout mJiakaopksaiLin;
    @BindView(R.id.jiakaopksai_top_lin)
    LinearLayout mJiakaopksaiTopLin;

    /**
     * Runs in parallel with subjectText: entry i is the icon for label i. onAdapterItemClick picks
     * its action from the same index, so reordering one of the three means reordering all of them.
     */
    private int[] subjectImg = {R.drawable.learn_cell_icon_exam_orderby, R.drawable.learn_cell_icon_exam_random, R.drawable.learn_cell_icon_exam_special, R.drawable.learn_cell_icon_exam_virtual, R.drawable.learn_cell_icon_learn_icon};
    /**
     * Filled by an instance initializer of an anonymous ArrayList subclass, holding the five grid
     * labels in order.
     */
    private ArrayList<String> subjectText = new ArrayList<String>() {
        {

            add("顺序练习");
            add("随机练习");
            add("专项练习");
            add("模拟考试");
            add("图标速记");
        }
    };
    /**
     * Kept on the fragment instance, so a recreated view reuses the same adapter instead of
     * building a new one.
     */
    private TrainAdapter subjectAdapter1;

    private void initRollPager() {
        // round dot indicators: white for the current page, translucent for the others
        mTrainRollPager.setHintView(new ShapeHintView(getContext()) {
            @Override
            public Drawable makeFocusDrawable() {
                GradientDrawable drawable = new GradientDrawable();

                drawable.setColor(ContextCompat.getColor(getContext(), R.color.white));
                // A 4dp corner radius on an 8dp-square drawable makes the dot a full circle.
                // dip2px converts each dp value to pixels for the screen density.
                drawable.setCornerRadius(Util.dip2px(getContext(), 4f));
                drawable.setSize(Util.dip2px(getContext(), 8f), Util.dip2px(getContext(), 8f));
                return drawable;
            }

            @Override
            public Drawable makeNormalDrawable() {
                GradientDrawable drawable = new GradientDrawable();
                // Same size and radius as the focus dot, so only the color changes as the page
                // changes.
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.white_30));
                drawable.setCornerRadius(Util.dip2px(getContext(), 4f));
                drawable.setSize(Util.dip2px(getContext(), 8f), Util.dip2px(getContext(), 8f));
                return drawable;
            }
        });


        // Taps on a page go to a listener that is given this fragment.
        mTrainRollPager.setOnItemClickListener(new SubjectOnLineFragmentPagerListener(this));
    }

    /**
     * Opens the tapped ad's URL in HomeWebViewActivity. position indexes advs in the same order
     * the pager adapter received the list, and an ad whose URL is null or empty is ignored.
     */
    void onPagerItemClick(int position) {
        // Checks that advs is set before indexing it. The ad list loaded in loadingData is
        // stored in advs and handed to the pager adapter; until it loads, the click does nothing.
        if (advs != null && advs.get(position).getUrl() != null && !advs.get(position).getUrl().isEmpty())
            HomeWebViewActivity.start(getContext(), advs.get(position).getUrl());
    }

    private void initSubject() {
        // The adapter is created only once, and later views reuse it.
        if (subjectAdapter1 == null) {
            subjectAdapter1 = new TrainAdapter();
        }
        // Five columns hold all five entries in a single row.
        mTrainRv1.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        subjectAdapter1.setData(subjectText);
        subjectAdapter1.setImgs(subjectImg);
        mTrainRv1.setAdapter(subjectAdapter1);
        subjectAdapter1.setOnItemClickListener(new SubjectOnLineFragmentAdapterListener(this));
    }

    /**
     * position follows the subjectText order, 0 to 4; anything else does nothing. The o array is
     * not read.
     */
    void onAdapterItemClick(int position, Object[] o) {
        switch (position) {
            case 0:
                // AnswerActivity receives a title and a one-element list holding the "kmy" query
                // string from Sql; -1 is passed as the last argument.
                AnswerActivity.start(getActivity(), "顺序练习", new ArrayList<String>() {
                    {
                        add(Sql.getExamOrderby_V2("kmy"));
                    }
                }, -1);
                break;
            case 1:
                AnswerActivity.start(getActivity(), "随机练习", new ArrayList<String>() {
                    {
                        add(Sql.getExamRandom_V2("kmy"));
                    }
                }, -1);
                break;


            case 2:
                SpecialActivity.start(getActivity(), "kmy");
                break;

            case 3:
                // Uses request code 1, the same as the top exam button, so a successful result is
                // uploaded as subject 36. Unlike that button, this path puts no subjectId extra.
                Intent intent2 = new Intent(getActivity(), VirtualActivity.class);
                intent2.putExtra("subject_tag", 1);
                startActivityForResult(intent2, 1);
                break;

            case 4:
                LearnIconActivity.start(getActivity(), 0);
                break;

            default:
                break;
        }
    }

    /**
     * Updated on each successful exam result and sent with the study-time upload.
     */
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 4 with RESULT_OK upload time; any other code, or a cancelled
        // result, is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            mStartTime = bundle.getString("mStartTime");   //根据你传入的key 获取value
            // The end time is in whole seconds, because integer division drops the milliseconds:
            // 5123 ms becomes "5".
            mEndTime = String.valueOf(System.currentTimeMillis() / 1000);
            String mTime = bundle.getString("mTime");   //根据你传入的key 获取value
            // Passes 1 as the first argument, whereas getAdvs passes 0. The reply comes back to
            // loadingData as a BaseBean.
            executeRequest(new GsonRequest<>(1,
                    AddupApi.URL,
                    AddupApi.getParams(String.valueOf(36), mStartTime, mEndTime,mTime),
                    BaseBean.class,
                    responseListener(),
                    errorListener()));
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // Same steps as the branch above, but recorded as subject 37.
            Bundle bundle = data.getExtras();
            mStartTime = bundle.getString("mStartTime");   //根据你传入的key 获取value
            mEndTime = String.valueOf(System.currentTimeMillis() / 1000);
            String mTime = bundle.getString("mTime");   //根据你传入的key 获取value
            executeRequest(new GsonRequest<>(1,
                    AddupApi.URL,
                    AddupApi.getParams(String.valueOf(37), mStartTime, mEndTime,mTime),
                    BaseBean.class,
                    responseListener(),
                    errorListener()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online, null);
        // Binding has to come first, because initSubject and initRollPager both use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initSubject();
        initRollPager();
        // The pager is set up before the ads are requested, so the adapter that loadingData
        // installs meets a configured hint view.
        getAdvs();
        // All eighteen buttons and containers send their clicks to onClick on this fragment.
        mOrderPractice.setOnClickListener(this);
        mYuyuekaoshi.setOnClickListener(this);
        mBottomCenter.setOnClickListener(this);
        mPaihangbang.setOnClickListener(this);
        mJiakaopksai.setOnClickListener(this);
        mOrderPracticeTop.setOnClickListener(this);
        mYuyuekaoshiTop.setOnClickListener(this);
        mBottomCenterTop.setOnClickListener(this);
        mPaihangbangTop.setOnClickListener(this);
        mJiakaopksaiTop.setOnClickListener(this);
        mOrderPracticeTopLin.setOnClickListener(this);
        mYuyuekaoshiTopLin.setOnClickListener(this);
        mPaihangbangTopLin.setOnClickListener(this);
        mJiakaopksaiTopLin.setOnClickListener(this);
        mOrderPracticeLin.setOnClickListener(this);
        mYuyuekaoshiLin.setOnClickListener(this);
        mPaihangbangLin.setOnClickListener(this);
        mJiakaopksaiLin.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then dispatches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            // The top row uses the "kmy" question set.
            case R.id.order_practice_top_lin:
            case R.id.order_practice_top:
                AnswerActivity.start(getActivity(), "顺序练习", new ArrayList<String>() {
                    {
                        add(Sql.getExamOrderby_V2("kmy"));
                    }
                }, -1);
                break;
            case R.id.yuyuekaoshi_top_lin:
            case R.id.yuyuekaoshi_top:
                AnswerActivity.start(getActivity(), "随机练习", new ArrayList<String>() {
                    {
                        add(Sql.getExamRandom_V2("kmy"));
                    }
                }, -1);
                break;
            // Request code 1, tag 1 and subjectId 36 line up with the first branch of
            // onActivityResult.
            case R.id.bottom_center_top:
                Intent intent = new Intent(getActivity(), VirtualActivity.class);
                intent.putExtra("subject_tag", 1);
                intent.putExtra("subjectId", 36);
                startActivityForResult(intent, 1);
                break;
            case R.id.paihangbang_top_lin:
            case R.id.paihangbang_top:
                SpecialActivity.start(getActivity(), "kmy");
                break;
            case R.id.jiakaopksai_top_lin:
            case R.id.jiakaopksai_top:
                LearnIconActivity.start(getActivity(), 0);
                break;
            // The bottom row repeats the top row's actions with the "kms" question set.
            case R.id.order_practice_lin:
            case R.id.order_practice:
                AnswerActivity.start(getActivity(), "顺序练习", new ArrayList<String>() {


                    {
                        add(Sql.getExamOrderby_V2("kms"));
                    }
                }, -1);
                break;
            case R.id.yuyuekaoshi_lin:
            case R.id.yuyuekaoshi:
                AnswerActivity.start(getActivity(), "随机练习", new ArrayList<String>() {
                            {
                                add(Sql.getExamRandom_V2("kms"));
                            }
                        }, -1
                );
                break;


            // Request code 4 with tag 4 and subjectId 37 leads to the second branch of
            // onActivityResult.
            case R.id.bottom_center:
                Intent intent3 = new Intent(getActivity(), VirtualActivity.class);
                intent3.putExtra("subject_tag", 4);
                intent3.putExtra("subjectId", 37);
                startActivityForResult(intent3, 4);
                break;
            case R.id.paihangbang_lin:
            case R.id.paihangbang:
                SpecialActivity.start(getActivity(), "kms");
                break;
            // Both rows open LearnIconActivity with 0, so the icon shortcut does not differ
            // between rows.
            case R.id.jiakaopksai_lin:
            case R.id.jiakaopksai:

                LearnIconActivity.start(getActivity(), 0);
                break;


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null, so code that runs later must not use the
        // views.
        unbinder.unbind();
    }


    @Override
    public String getFragmentTitle() {
        // The title this fragment supplies for its tab.
        return "科一";
    }


    /**
     * Null until the first successful ad response, and replaced on each success after that.
     */
    private List<AdvsModule> advs;

    /**
     * Requests the ad list; the response reaches loadingData as an AdvsList.
     */
    public void getAdvs() {

        executeRequest(new GsonRequest<>(0,
                GetAdvsApi.URL,
                GetAdvsApi.getParams(),
                AdvsList.class,
                responseListener(),
                errorListener()));

    }

    @Override
    protected void loadingData(BaseModel baseModel) {
        super.loadingData(baseModel);


        // The two checks are separate, so a model of any other type passes through with no effect
        // here.
        if (baseModel instanceof BaseBean) {

            BaseBean bean = (BaseBean) baseModel;

            // Status 0 confirms the upload, 1005 sends the user to LoginActivity, and any other
            // status shows the server's message.
            if (bean.getStatus() == 0) {
                ToastUtils.showShort("学时提交成功");
            } else if (bean.getStatus() == 1005) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(bean.getMsg());
            }
        }

        if (baseModel instanceof AdvsList) {
            AdvsList list = (AdvsList) baseModel;
            if (list.getStatus() == 0) { // 成功
                // advs and the pager adapter get the same list, so a page position is also an
                // index into advs.
                advs = list.getData();
                mTrainRollPager.setAdapter(new HomeRollPagerAdapter(mTrainRollPager, list.getData()));
            } else if (list.getStatus() == 1005) {

                // Same login redirect as the time-upload response.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(list.getMsg());
            }
        }
    }
}
