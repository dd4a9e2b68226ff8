// Stand-in for com.jude.rollviewpager (RollViewPager library): only the members this app calls.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Pages that go round: the pager sees the real pages repeated LOOPS times and starts in the middle,
 * so it can be swiped or played on in either direction. getView is asked for real positions only.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 1000;

    private final RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mRollPagerView = viewPager;
    }

    /** The page for real position {@code position}; null gives an empty page. */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOPS;
    }

    /** The pager position of real page 0 in the middle of the loop. */
    public int getStartPosition() {
        int real = getRealCount();
        return real <= 1 ? 0 : real * (LOOPS / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int real = position % getRealCount();
        View view = getView(container, real);
        if (view == null) {
            view = new View(container.getContext());
        }
        view.setOnClickListener(v -> mRollPagerView.performItemClick(real));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Every page is built anew after notifyDataSetChanged, so changed data shows. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
