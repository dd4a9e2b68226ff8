/*
 * Builds a newer first-subject screen with an ad banner, a five-column grid showing four entries,
 * and a list of courses. onCreateView binds the views, sets up the grid and the banner, sends the
 * ad request, creates the list adapter and then sends the course request. Both responses come back
 * into loadingData, which tells them apart by type: courses go into mAdapter, and ads go into advs
 * and the banner adapter. This class gives the grid no item click listener.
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

public class SubjectOneNewFragment extends BaseFragment {
    @BindView(R.id.train_roll_pager)
    RollPagerView mTrainRollPager;
    @BindView(R.id.train_rv_1)
    RecyclerView mTrainRv1;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.activity_station_list)
    ListViewForScrollView mListView;
    private TrainAdapter subjectAdapter1;
    /**
     * Parallel to subjectText: both have four entries, matched index for index.
     */
    private int[] subjectImg = {R.mipmap.icon_vip_course,
            R.mipmap.icon_answer,
            R.mipmap.icon_adopt_card,
            R.mipmap.icon_chongci};
    private ArrayList<String> subjectText = new ArrayList<String>() {
        {
            add("VIP课程");
            add("学车问答");
            add("理论保过卡");
            add("考前冲刺");
        }
    };
    /**
     * Null until the ad request succeeds; onPagerItemClick reads it.
     */
    private List<AdvsModule> advs;
    /**
     * Created in initListView before getList sends its request, so loadingData has an adapter to
     * fill.
     */
    private SubjectTwoAdapter mAdapter;

    @SuppressLint("NewApi")
    private void initRollPager() {
        // Same dot styling as SubjectOneFragment: 8dp circles, white for the current page and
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
        mTrainRollPager.setOnItemClickListener(new SubjectOneNewFragmentPagerListener(this));
    }

    /** A banner tap: opens the ad's page when it has one. */
    void onPagerItemClick(int position) {
        // An ad is opened only when its url is neither null nor empty.
        if (advs != null && advs.get(position).getUrl() != null &&
                !advs.get(position).getUrl().isEmpty()) {
            HomeWebViewActivity.start(getContext(), advs.get(position).getUrl());
        }
    }

    private void initSubject() {
        if (subjectAdapter1 == null) {
            subjectAdapter1 = new TrainAdapter();
        }
        // Five spans for four entries leaves the fifth column of the single row empty.
        mTrainRv1.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        subjectAdapter1.setData(subjectText);
        subjectAdapter1.setImgs(subjectImg);
        mTrainRv1.setAdapter(subjectAdapter1);
    }


    public void getAdvs() {
        // The AdvsList result is handled in loadingData.
        executeRequest(new GsonRequest<>(0, GetAdvsApi.URL, GetAdvsApi.getParams(), AdvsList.class, responseListener(), errorListener()));
    }

    @Override
    protected void loadingData(BaseModel dataObj) {
        super.loadingData(dataObj);
        // For courses, status 1005 opens the login screen and leaves the token alone. For ads, the
        // same status clears the token first.
        if (dataObj instanceof BaseCourseList) {
            BaseCourseList response = (BaseCourseList) dataObj;
            if (response.getStatus() == 0) {
                // The whole course list is replaced, and the ListView is then told to redraw.
                mAdapter.setList(response.getData());
                mAdapter.notifyDataSetChanged();
            } else if (response.getStatus() == 1005) {
                //token过期后的操作
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(response.getMsg());
            }
        }
        if (dataObj instanceof AdvsList) {
            AdvsList response = (AdvsList) dataObj;
            if (response.getStatus() == 0) {
                advs = response.getData();
                mTrainRollPager.setAdapter(new HomeRollPagerAdapter(mTrainRollPager, response.getData()));
            } else if (response.getStatus() == 1005) {
                // Setting the token to an empty string makes isEmpty token checks, such as the one
                // in SubjectOneFragment.onClick, send the user to login.
                ConfigManager.setStringSharedPreferences("token", "", BaseApplication.getInstance());

                Intent intent = new Intent(getActivity(), LoginActivity.class);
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
        // Uses the fragment_subject_two layout, which holds the list view bound as mListView.
        View view = inflater.inflate(R.layout.fragment_subject_two, null);
        unbinder = ButterKnife.bind(this, view);
        initSubject();
        initRollPager();
        getAdvs();
        // initListView must run before getList so that mAdapter exists when the course response
        // arrives.
        initListView();
        getList();
        return view;
    }

    private void getList() {
        // Course request with the parameter "1", made through the GsonRequest constructor that
        // takes no method argument. loadingData handles the BaseCourseList.
        executeRequest(new GsonRequest<>(CoursesApi.URL, CoursesApi.getParams("1"), BaseCourseList.class, responseListener(), errorListener()));
    }

    private void initListView() {
        mAdapter = new SubjectTwoAdapter(getActivity());
        mListView.setAdapter(mAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields. mAdapter and advs are kept.
        unbinder.unbind();
    }

    @Override
    public String getFragmentTitle() {
        return "科一";
    }

    public void gotoVideo() {
        // Opens VideoNewActivity through the host activity, with no extras.
        Intent intent = new Intent(getActivity(), VideoNewActivity.class);
        getActivity().startActivity(intent);
    }

}
