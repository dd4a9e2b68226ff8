/*
 * Pages through a list of AnswerModule questions, building a fresh AnswerFragment for each page
 * with that question and the pager-wide virtual flag. Callers supply the list through setData and
 * a listener through setOnItemClickListener. The listener is relayed into each fragment only when
 * that fragment is built. FragmentStatePagerAdapter saves and drops off-screen fragments, so
 * getItem can run again for a page the user returns to.
 */
package org.jy.driving.ui.examination.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.ui.train.AnswerFragment;

public class AnswerPager extends FragmentStatePagerAdapter {

    private ArrayList<AnswerModule> answerModules;
    protected AnswerFragment.OnItemClickListener mOnItemClickListener;
    private boolean virtual = false;

    private FragmentManager fm;

    public AnswerPager(FragmentManager fm, boolean virtual) {
        super(fm);
        this.fm = fm;
        this.virtual = virtual;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be attached before setData is called.
        return answerModules == null ? 0 : answerModules.size();
    }

    @Override
    public Fragment getItem(int position) {
        AnswerFragment answerFragment = new AnswerFragment();
        // Only a listener set before this page is built is relayed; pages created earlier never
        // see a later one.
        if (mOnItemClickListener != null)
            answerFragment.setOnItemClickListener(((position1, virtual, answerModule) -> {
                mOnItemClickListener.onItemClick(position1, virtual, answerModule);
            }));
        // The page's question comes from the list by position, and the shared virtual flag from
        // the constructor.
        answerFragment.setData(answerModules.get(position), virtual);
        return answerFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * The list is stored as given, not copied; the pager picks up changes only after the caller
     * calls notifyDataSetChanged.
     */
    public void setData(ArrayList<AnswerModule> answerModules) {
        this.answerModules = answerModules;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean virtual, AnswerModule answerModule);
    }

    public void setOnItemClickListener(AnswerFragment.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
