/*
 * Wraps the support TabLayout so callers work with positions only. setTabData rebuilds the tabs
 * from a fragment list, setOnTabSelectListener adapts the TabLayout callback to a position-based
 * listener, and setCurrentTab selects by index. The only state kept is the one adapter listener,
 * so at most one position listener is attached at a time.
 */
package org.jy.driving.base.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import java.util.List;

import org.jy.driving.base.ui.BaseFragment;

/**
 * A TabLayout whose tabs are the pages of a fragment list, each titled with the fragment's
 * getFragmentTitle(), reporting selections by position.
 */
public class MyTabLayout extends TabLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    /**
     * The adapter registered for the current OnTabSelectListener, kept so it can be removed when
     * the listener is replaced or cleared.
     */
    private OnTabSelectedListener mTabSelectedListener;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One tab per fragment, in list order; the first one is selected.
     */
    public void setTabData(List<BaseFragment> fragments) {
        // Clearing first means a repeated call replaces the tabs rather than appending to them.
        removeAllTabs();
        for (BaseFragment fragment : fragments) {
            addTab(newTab().setText(fragment.getFragmentTitle()));
        }
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        // The previous adapter is dropped before anything else, so passing null or a new listener
        // never leaves an old one still firing.
        if (mTabSelectedListener != null) {
            removeOnTabSelectedListener(mTabSelectedListener);
            mTabSelectedListener = null;
        }
        if (listener == null) {
            return;
        }
        mTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselect(tab.getPosition());
            }
        };
        addOnTabSelectedListener(mTabSelectedListener);
    }

    /**
     * Selects the tab at {@code position} (a selection already there is left alone).
     */
    public void setCurrentTab(int position) {
        Tab tab = getTabAt(position);
        // getTabAt returns null for an out-of-range position, which makes the call a no-op.
        // Skipping an already selected tab keeps onTabReselect from firing.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
