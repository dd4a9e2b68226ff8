// Stand-in for com.jude.rollviewpager (RollViewPager library): only the members this app calls.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.Util;

/**
 * A row of dots, one per real page of a RollPagerView; the current page's dot uses
 * makeFocusDrawable, the others makeNormalDrawable.
 */
public abstract class ShapeHintView extends LinearLayout {

    public ShapeHintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    /** Rebuilds the row with {@code count} dots, none focused. */
    public void setCount(int count) {
        removeAllViews();
        int gap = Util.dip2px(getContext(), 4);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, 0, gap, 0);
            dot.setImageDrawable(makeNormalDrawable());
            addView(dot, lp);
        }
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == current ? makeFocusDrawable() : makeNormalDrawable());
        }
    }
}
