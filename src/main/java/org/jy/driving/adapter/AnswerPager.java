/*
 * Pages through answer records with one AnswerFragment per AnswerModule, handing each fragment its
 * record, the virtual flag and a listener that forwards clicks to the pager's own listener.
 */
package org.jy.driving.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.ui.train.AnswerFragment;

public class AnswerPager extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied; setData does not call notifyDataSetChanged, so callers must
     * call it after replacing the list.
     */
    private ArrayList<AnswerModule> answerModules;
    protected AnswerFragment.OnItemClickListener mOnItemClickListener;
    private boolean virtual = false;// 标志是否是模拟考试模式
    private FragmentManager fm;

    public AnswerPager(FragmentManager fm, boolean virtual) {
        super(fm);
        this.fm = fm;
        this.virtual = virtual;
    }

    @Override
    public Fragment getItem(int position) {

        AnswerFragment fragment = new AnswerFragment();
        // The listener is read when a page's fragment is created, so set it before pages are
        // built; fragments created earlier keep whatever listener they got.
        if (mOnItemClickListener != null) {
            fragment.setOnItemClickListener((pos,status,module)->mOnItemClickListener.onItemClick(pos,status,module));
        }
        fragment.setData(answerModules.get(position), virtual);
        return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setData(ArrayList<AnswerModule> answerModules) {
        this.answerModules = answerModules;
    }

    @Override
    public int getCount() {
        // With no data yet the pager has zero pages instead of dereferencing null.
        return answerModules == null ? 0 : answerModules.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setOnItemClickListener(AnswerFragment.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position,boolean flag,AnswerModule answerModule);
    }

}
