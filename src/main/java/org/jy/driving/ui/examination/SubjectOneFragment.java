/*
 * Builds the first-subject practice screen: a banner of ads loaded from the network, a five-column
 * grid of five practice entries, and a set of text buttons. onCreateView binds the views, fills
 * the grid, styles the banner, sends the ad request and makes this fragment the click listener of
 * every button. loadingData stores a successful ad list in advs, which onPagerItemClick reads.
 * onAdapterItemClick passes a grid position to onSubjectItemClick. Button taps go through onClick,
 * which first checks for a stored login token. Several buttons open the same screens as grid
 * entries.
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

/**
 * Bound fields are package-private so that SubjectOneFragment_ViewBinding in the same package can
 * assign them. They are null before ButterKnife.bind runs and again after unbind.
 */
public class SubjectOneFragment extends BaseFragment {
    @BindView(R.id.train_roll_pager)
    RollPagerView mTrainRollPager;
    @BindView(R.id.bottom_center)
    TextView mBottomCenter;
    @BindView(R.id.train_rv_1)
    RecyclerView mTrainRv1;
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    @BindView(R.id.one_bottom)
    TextView mOneBottom;
    @BindView(R.id.yuyuekaoshi)
    TextView mYuyuekaoshi;
    @BindView(R.id.order_practice)
    TextView mOrderPractice;
    @BindView(R.id.jiakaopksai)
    TextView mJiakaopksai;
    @BindView(R.id.special_wode)
    TextView mSpecialWode;
    @BindView(R.id.vip_suiji)
    TextView mVipSuiji;
    @BindView(R.id.bottom)
    RelativeLayout mBottom;
    @BindView(R.id.paihangbang)
    TextView mPaihangbang;
    @BindView(R.id.top_center)
    TextView mTopCenter;
    @BindView(R.id.top_lin)
    RelativeLayout topLin;
    @BindView(R.id.special_exercise)
    TextView mSpecialExercise;
    @BindView(R.id.vip_curriculum)
    TextView mVipCurriculum;

    @BindView(R.id.one_top)
    TextView mOneTop;
    /**
     * Created once and kept across view recreations, so each new RecyclerView gets this same
     * instance in initSubject.
     */
    private TrainAdapter subjectAdapter1;
    /**
     * Parallel to subjectText: entry i of each describes grid cell i. Both must keep five entries,
     * in the order that the cases 0 to 4 of onSubjectItemClick expect.
     */
    private int[] subjectImg = {R.drawable.learn_cell_icon_exam_orderby,
            R.drawable.learn_cell_icon_exam_random,
            R.drawable.learn_cell_icon_exam_special,
            R.drawable.learn_cell_icon_exam_virtual,
            R.drawable.learn_cell_icon_learn_icon};
    /**
     * An anonymous ArrayList subclass filled by an instance initializer. Its first two strings are
     * also the titles passed to AnswerActivity for cases 0 and 1.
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
     * Null until an ad response with status 0 arrives. It holds the same list given to the banner
     * adapter, so a banner position indexes it directly.
     */
    private List<AdvsModule> advs;

    @SuppressLint("NewApi")
    private void initRollPager() {
        // Both dots are 8dp squares with a 4dp corner radius, which makes them circles because the
        // radius is half the side. Only the colour differs: white for the current page and
        // white_30 for the others.
        mTrainRollPager.setHintView(new ShapeHintView(getContext()) {
            @Override
            public Drawable makeFocusDrawable() {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.white));
                drawable.setCornerRadius(Util.dip2px(getContext(), 4));
                drawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
                return drawable;
            }

            @Override
            public Drawable makeNormalDrawable() {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(getContext(), R.color.white_30));
                drawable.setCornerRadius(Util.dip2px(getContext(), 4));
                drawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
                return drawable;
            }
        });
        mTrainRollPager.setOnItemClickListener(new SubjectOneFragmentPagerListener(this));
    }

    /**
     * A banner tap. advs is set when the ads load, so until then this check means taps on the
     * banner open nothing.
     */
    void onPagerItemClick(int position) {
        // The url is checked for null and then for being empty, so an ad without a link is not
        // opened.
        if (advs != null && advs.get(position).getUrl() != null &&
                !advs.get(position).getUrl().isEmpty()) {
            HomeWebViewActivity.start(getContext(), advs.get(position).getUrl());
        }
    }

    private void initSubject() {
        // The null check keeps the adapter from a previous view instead of making a new one.
        if (subjectAdapter1 == null) {
            subjectAdapter1 = new TrainAdapter();
        }
        // Five spans for five entries puts the whole grid on a single row.
        mTrainRv1.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        subjectAdapter1.setData(subjectText);
        subjectAdapter1.setImgs(subjectImg);
        mTrainRv1.setAdapter(subjectAdapter1);
        subjectAdapter1.setOnItemClickListener(new SubjectOneFragmentAdapterListener(this));
    }

    /**
     * Forwards the tap unchanged. datas is passed along, but onSubjectItemClick decides only by
     * position.
     */
    void onAdapterItemClick(int i, Object[] datas) {
        onSubjectItemClick(i, datas);
    }

    /**
     * Position i matches subjectText and subjectImg, and a position outside 0 to 4 falls through
     * the switch and does nothing. Unlike onClick, this path makes no token check.
     */
    void onSubjectItemClick(int i, Object[] datas) {
        switch (i) {
            case 0:
                // The title is subjectText.get(i). The list holds one query string that Sql builds
                // from "kmy", and -1 is passed unchanged as the last argument.
                AnswerActivity.start(getActivity(), subjectText.get(i), new ArrayList<String>() {
                    {
                        add(Sql.getExamOrderby_V2("kmy"));
                    }
                }, -1);
                break;
            case 1:
                // Same as case 0, but with the random query that Sql builds from "kmy".
                AnswerActivity.start(getActivity(), subjectText.get(i), new ArrayList<String>() {
                    {
                        add(Sql.getExamRandom_V2("kmy"));
                    }
                }, -1);
                break;
            case 2:
                SpecialActivity.start(getActivity(), "kmy");
                break;
            case 3:
                // Started through the host activity, so the result for request code 1 goes to the
                // activity's onActivityResult, not to this fragment's.
                Intent intent = new Intent(getActivity(), VirtualActivity.class);
                intent.putExtra("subject_tag", 1);
                intent.putExtra("subjectId", 36);
                getActivity().startActivityForResult(intent,1);
                break;
            case 4:
                LearnIconActivity.start(getActivity(), 0);
                break;
        }
    }

    public void getAdvs() {
        // Sends the ad request with method argument 0 and the parameters from GetAdvsApi.
        // loadingData below is where an AdvsList result is handled.
        executeRequest(new GsonRequest<>(0, GetAdvsApi.URL, GetAdvsApi.getParams(), AdvsList.class, responseListener(), errorListener()));
    }

    @Override
    protected void loadingData(BaseModel dataObj) {
        super.loadingData(dataObj);
        if (dataObj instanceof AdvsList) {
            AdvsList response = (AdvsList) dataObj;
            if (response.getStatus() == 0) {
                // The ad list is stored in advs and given to the adapter.
                advs = response.getData();
                // A new banner adapter is built for each successful response and replaces any
                // earlier one.
                mTrainRollPager.setAdapter(new HomeRollPagerAdapter(mTrainRollPager, response.getData()));
            } else if (response.getStatus() == 1005) {
                //token过期后的操作
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // Only the login screen is opened; the stored token is left as it is.
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(response.getMsg());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.fragment_subject_one, null);
        // Binding must come before the init calls below, because they all use bound fields.
        unbinder = ButterKnife.bind(this, view);
        initSubject();
        initRollPager();
        // The request is sent on every view creation, so coming back to this fragment reloads the
        // banner.
        getAdvs();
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
        mOneTop.setOnClickListener(this);
        mOneBottom.setOnClickListener(this);
        // The bottom layout is hidden each time the view is created.
        mBottom.setVisibility(View.GONE);
        return view;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The token is read from shared preferences on every tap, so a login or logout elsewhere
        // takes effect at once.
        String token = ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance());

        // Without a login token every entry leads to the login screen
        if (token.isEmpty()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            switch (v.getId()) {
                // order_practice, yuyuekaoshi, bottom_center, paihangbang and jiakaopksai open the
                // same screens, with the same arguments, as grid cases 0, 1, 3, 2 and 4. A change
                // to one path needs the same change in the other.
                case R.id.order_practice:
                    AnswerActivity.start(getActivity(), "顺序练习", new ArrayList<String>() {
                        {
                            add(Sql.getExamOrderby_V2("kmy"));
                        }
                    }, -1);
                    break;
                case R.id.yuyuekaoshi:
                    AnswerActivity.start(getActivity(), "随机练习", new ArrayList<String>() {
                        {
                            add(Sql.getExamRandom_V2("kmy"));
                        }
                    }, -1);
                    break;
                case R.id.bottom_center:
                    Intent roomIntent = new Intent(getActivity(), VirtualActivity.class);
                    roomIntent.putExtra("subject_tag", 1);
                    roomIntent.putExtra("subjectId", 36);

                    getActivity().startActivityForResult(roomIntent, 1);
                    break;
                case R.id.paihangbang:
                    SpecialActivity.start(getActivity(), "kmy");
                    break;
                case R.id.jiakaopksai:
                    LearnIconActivity.start(getActivity(), 0);
                    break;
                case R.id.one_top:
                    // The remaining cases differ only in the lawint extra. one_top and
                    // special_exercise pass 1, one_bottom and vip_curriculum pass 2, special_wode
                    // passes 3, vip_suiji 4 and top_center 5.
                    Intent lawIntent = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                    lawIntent.putExtra("lawint", 1);
                    getActivity().startActivity(lawIntent);
                    break;
                case R.id.one_bottom:
                    Intent lawIntent1 = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                    lawIntent1.putExtra("lawint", 2);
                    getActivity().startActivity(lawIntent1);
                    break;
                case R.id.special_exercise:
                    Intent lawIntent2 = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                    lawIntent2.putExtra("lawint", 1);
                    getActivity().startActivity(lawIntent2);
                    break;
                case R.id.vip_curriculum:
                    Intent lawIntent3 = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                    lawIntent3.putExtra("lawint", 2);
                    getActivity().startActivity(lawIntent3);
                    break;
                case R.id.top_center:
                    Intent lawIntent4 = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                    lawIntent4.putExtra("lawint", 5);
                    getActivity().startActivity(lawIntent4);
                    break;
                case R.id.special_wode:
                    Intent lawIntent5 = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                    lawIntent5.putExtra("lawint", 3);
                    getActivity().startActivity(lawIntent5);
                    break;
                case R.id.vip_suiji:
                    Intent lawIntent6 = new Intent(getActivity(), LawsAndRegulationsActivity.class);
                    lawIntent6.putExtra("lawint", 4);
                    getActivity().startActivity(lawIntent6);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field. subjectAdapter1 and advs are kept, so the next
        // onCreateView reuses the same adapter.
        unbinder.unbind();
    }

    @Override
    public String getFragmentTitle() {
        // Fixed tab title for this page.
        return "科一";
    }
}
