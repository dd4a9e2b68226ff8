/*
 * Hosts the exam subject pages in a ViewPager under a custom tab strip and keeps the two in step.
 * onCreateView inflates and binds the layout, then builds the page list, hands it both to the
 * FragmentAdapter and to the tab strip, and wires listeners in both directions: picking a tab
 * moves the pager and a swipe moves the selected tab. The page list order fixes tab positions, and
 * ButterKnife bindings are released in onDestroyView.
 */
package org.jy.driving.ui.examination;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.LinkedList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.base.ui.BaseFragment;
import org.jy.driving.base.util.LogUtils;
import org.jy.driving.base.view.MyTabLayout;
import org.jy.driving.ui.adapter.FragmentAdapter;

public class ExaminationFragment extends BaseFragment {

    @BindView(R.id.news)
    TextView mNews;

    @BindView(R.id.my_tab)
    MyTabLayout mMyTab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;



    Unbinder unbinder;
    /**
     * Pages in display order; index i is both the pager item and the tab position, so reordering
     * the adds below reorders the tabs.
     */
    private List<BaseFragment> fragments;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_examination, null);
        // Binding must happen before initMyTabLayout, which uses the bound tab strip and pager.
        unbinder = ButterKnife.bind(this, view);
        initMyTabLayout();

        return view;
    }

    private void initMyTabLayout() {
        fragments = new LinkedList<>();
        SubjectOneNewFragment subjectOneNewFragment = new SubjectOneNewFragment();
        SubjectTwoFragment subjectTwoFragment = new SubjectTwoFragment();
        SubjectThreeFragment subjectThreeFragment = new SubjectThreeFragment();
        SubjectTwoNewFragment subjectTwoNewFragment = new SubjectTwoNewFragment();
        fragments.add(subjectOneNewFragment);
        fragments.add(subjectTwoFragment);
        fragments.add(subjectThreeFragment);

        fragments.add(subjectTwoNewFragment);
        // The child fragment manager is used because the pages are nested inside this fragment;
        // each new view builds fresh page instances here.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), getActivity(), fragments);

        LogUtils.error("sampledev","fragments size111111111111111=="+fragments.size());
        mMyTab.setTabData(fragments);

        mViewpager.setAdapter(adapter);
        mMyTab.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step when the user swipes; onTabSelect covers the reverse
                // direction.
                mMyTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public String getFragmentTitle() {
        return null;
    }

}
