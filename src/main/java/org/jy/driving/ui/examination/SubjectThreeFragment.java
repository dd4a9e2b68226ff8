/*
 * Builds a tab screen with a four-tile shortcut grid, an advertisement banner and a course list
 * for course type "3". onCreateView binds the views, fills the grid, sets up the banner, then
 * sends the ad request and the course request through executeRequest. Both requests share
 * responseListener(), so both replies reach loadingData, which tells them apart by result type and
 * fills either the banner or the list. The ad list from the reply is kept in advs so that a banner
 * tap can open that ad's URL in HomeWebViewActivity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import org.jy.driving.base.view.ListViewForScrollView;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.adapter.HomeRollPagerAdapter;
import org.jy.driving.adapter.TrainAdapter;
import org.jy.driving.ui.examination.adapter.SubjectTwoAdapter;
import org.jy.driving.ui.examination.api.CoursesApi;
import org.jy.driving.ui.examination.api.GetAdvsApi;
import org.jy.driving.ui.examination.bean.AdvsList;
import org.jy.driving.ui.examination.bean.BaseCourseList;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.ConfigManager;

/**
 * 科三
 */
public class SubjectThreeFragment extends BaseFragment {

    @BindView(R.id.train_rv_1)
    RecyclerView mTrainRv1;
    private TrainAdapter subjectAdapter1;
    /**
     * Icons for the shortcut grid, four entries in the same order as the four labels in
     * subjectText. Both go to the same TrainAdapter in initSubject, so editing one list without
     * the other puts icons and labels out of step.
     */
    private int[] subjectImg = new int[]{R.mipmap.icon_vip_course, R.mipmap.icon_answer, R.mipmap.icon_adopt_card, R.mipmap.icon_chongci};
    private ArrayList<String> subjectText = new ArrayList<String>() {
        {
            add("VIP课程");
            add("学车问答");
            add("理论保过卡");
            add("考前冲刺");
        }
    };
    /**
     * Set in onCreateView; onDestroyView calls unbind on it, which sets the three bound view
     * fields back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.activity_station_list)
    ListViewForScrollView mListView;
    private SubjectTwoAdapter mAdapter;

    private void getList() {
        // Requests the course list for course type "3". loadingData writes the reply into
        // mAdapter, so initListView must already have run when a BaseCourseList is handled.
        GsonRequest<BaseCourseList> request = new GsonRequest<>(
                CoursesApi.URL,
                CoursesApi.getParams("3"),
                BaseCourseList.class,
                responseListener(),
                errorListener()
        );
        executeRequest(request);
    }

    private void initListView() {
        mAdapter = new SubjectTwoAdapter(getActivity());
        mListView.setAdapter(mAdapter);
    }

    @BindView(R.id.train_roll_pager)
    RollPagerView mTrainRollPager;
    /**
     * The ads the banner shows, for its click handler; null until they arrive.
     */
    private List<AdvsModule> advs;

    private void initRollPager() {
        mTrainRollPager.setHintView(new ShapeHintView(getContext()) {
            @Override
            public Drawable makeFocusDrawable() {
                // An 8dp square with a 4dp corner radius, half its side, so each indicator dot is
                // drawn as a full circle. The focused dot is white and the others use white_30.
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
        mTrainRollPager.setOnItemClickListener(new SubjectThreeFragmentPagerListener(this));
    }

    /** A banner tap. */
    void onPagerItemClick(int position) {
        // Does nothing while advs is still null, which is the case until an ad reply with status 0
        // arrives. It also does nothing when the ad's URL is null or empty. position indexes advs,
        // the same list that was handed to the banner adapter.
        if (advs != null && advs.get(position).getUrl() != null && !advs.get(position).getUrl().isEmpty()) {
            HomeWebViewActivity.start(getContext(), advs.get(position).getUrl());
        }
    }

    private void initSubject() {
        // The grid adapter is made once per fragment instance and outlives onDestroyView. A
        // recreated view reuses it and only gets a new layout manager.
        if (subjectAdapter1 == null) {
            subjectAdapter1 = new TrainAdapter();
        }
        // Five columns for four labels, so every tile fits in one row and the fifth cell stays
        // empty.
        mTrainRv1.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        subjectAdapter1.setData(subjectText);
        subjectAdapter1.setImgs(subjectImg);
        mTrainRv1.setAdapter(subjectAdapter1);
    }

    public void getAdvs() {
        GsonRequest<AdvsList> request = new GsonRequest<AdvsList>(
                0,
                GetAdvsApi.URL,
                GetAdvsApi.getParams(),
                AdvsList.class,
                responseListener(),
                errorListener()
        );
        executeRequest(request);
    }

    @Override
    public String getFragmentTitle() {
        return "科三";
    }

    @Override
    protected void loadingData(BaseModel result) {
        // The base class sees every result first. The two type checks below are independent, and a
        // result of neither type is left to the base class alone.
        super.loadingData(result);
        if (result instanceof BaseCourseList) {
            BaseCourseList model = (BaseCourseList) result;
            // Status 0 replaces the list data and redraws it. Status 1005 clears the saved "token"
            // preference and opens LoginActivity. Any other status shows the reply's message as a
            // short toast.
            if (model.getStatus() == 0) {
                mAdapter.setList(model.getData());
                mAdapter.notifyDataSetChanged();
            } else if (model.getStatus() == 1005) {
                ConfigManager.setStringSharedPreferences("token", "", BaseApplication.getInstance());
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(model.getMsg());
            }
        }
        if (result instanceof AdvsList) {
            AdvsList model = (AdvsList) result;
            if (model.getStatus() == 0) {
                // advs is stored before the banner adapter is built from the same data, so taps
                // index exactly what the banner shows.
                advs = model.getData();
                mTrainRollPager.setAdapter(new HomeRollPagerAdapter(mTrainRollPager, model.getData()));
            } else if (model.getStatus() == 1005) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(model.getMsg());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_three, null);
        // Binding has to come first, because every init call below uses the bound views. The
        // banner and the list are each set up before their request is sent.
        unbinder = ButterKnife.bind(this, view);
        initSubject();
        initRollPager();
        getAdvs();
        initListView();
        getList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
