/*
 * Feeds a ViewPager from a caller-built list of BaseFragment objects. The pager asks getCount for
 * the page count, getItem for a page's fragment and getPageTitle for its tab text, all indexed by
 * position into the same list.
 */
package org.jy.driving.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import org.jy.driving.base.ui.BaseFragment;

/**
 * Pages of a ViewPager, one per fragment of the list in list order, titled with each fragment's
 * getFragmentTitle().
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so later changes to it change what getCount and
     * getItem return.
     */
    private final List<BaseFragment> mFragments;

    public FragmentAdapter(FragmentManager fm, Activity activity, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager. getItem and getPageTitle still need a non-null list
        // and a position below its size.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getFragmentTitle();
    }
}
