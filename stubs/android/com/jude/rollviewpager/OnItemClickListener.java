// Stand-in for com.jude.rollviewpager (RollViewPager library): only the members this app calls.
package com.jude.rollviewpager;

/** Told which real page (0..count-1) of a RollPagerView was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
