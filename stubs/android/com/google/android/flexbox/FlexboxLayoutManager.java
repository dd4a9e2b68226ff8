// Stand-in for com.google.android.flexbox (FlexboxLayout), on the support RecyclerView: only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView layout in rows: items left to right, with FlexWrap.WRAP a new row when the next
 * item does not fit, rows packed at the start (JustifyContent.FLEX_START), scrolled vertically. All
 * items are laid out (meant for short lists such as tags).
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    /** Item layout params with a height range the item is held to. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private int mMinHeight;
        private int mMaxHeight = Integer.MAX_VALUE;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setMinHeight(int minHeight) {
            mMinHeight = minHeight;
        }

        public void setMaxHeight(int maxHeight) {
            mMaxHeight = maxHeight;
        }
    }

    /**
     * Starts at 0, so items stay on one row until setFlexWrap(FlexWrap.WRAP) is called;
     * FlexboxLayoutManager itself starts with WRAP.
     */
    private int mFlexWrap;
    private int mScrollY;
    private int mContentHeight;

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    /** Rows are always packed at their start: JustifyContent.FLEX_START is the one value known. */
    public void setJustifyContent(int justifyContent) {
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop() - mScrollY;
        int rowHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measure(child);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int outerWidth = width + lp.leftMargin + lp.rightMargin;
            if (mFlexWrap == FlexWrap.WRAP && x > getPaddingLeft() && x + outerWidth > right) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + outerWidth, y + height + lp.topMargin + lp.bottomMargin);
            x += outerWidth;
            rowHeight = Math.max(rowHeight, height + lp.topMargin + lp.bottomMargin);
        }
        mContentHeight = y + rowHeight + mScrollY - getPaddingTop();
        int maxScroll = Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        if (mScrollY > maxScroll) {
            offsetChildrenVertical(mScrollY - maxScroll);
            mScrollY = maxScroll;
        }
    }

    /** Measures with margins, then holds the height to the item's min/max height. */
    private void measure(View child) {
        measureChildWithMargins(child, 0, 0);
        if (child.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int height = child.getMeasuredHeight();
            int held = Math.max(lp.mMinHeight, Math.min(lp.mMaxHeight, height));
            if (held != height) {
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(held, View.MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(mScrollY + dy, maxScroll));
        int consumed = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
