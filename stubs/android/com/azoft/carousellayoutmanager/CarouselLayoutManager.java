// Stand-in for com.azoft.carousellayoutmanager (Carousel LayoutManager library): only the members this app calls.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal carousel for a RecyclerView: one item in the middle, up to maxVisibleItems/2 on each
 * side one item width apart, scrolled sideways and settling on a whole item when the scroll stops.
 * Items are taken to share one width (that of item 0).
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /** Called for every laid out child with its distance from the centre in items (negative: left). */
    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    private final List<OnCenterItemSelectionListener> mSelectionListeners = new ArrayList<>();
    private PostLayoutListener mPostLayoutListener;
    private int mMaxVisibleItems = 3;
    private int mItemWidth;
    private int mScrollOffset;
    private int mPendingPosition = RecyclerView.NO_POSITION;
    private int mCenterPosition = RecyclerView.NO_POSITION;
    private RecyclerView mRecyclerView;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // The Carousel LayoutManager library also lays out vertical and circular carousels. Here
        // either of those throws, so only a horizontal, non-circular carousel can be built.
        if (orientation != RecyclerView.HORIZONTAL || circleLayout) {
            throw new UnsupportedOperationException("only a horizontal, non-circular carousel");
        }
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        mMaxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        mSelectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mItemWidth = 0;
            mScrollOffset = 0;
            return;
        }
        // measured on every layout: the width changes with the RecyclerView's, the centre item stays
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        int itemWidth = Math.max(1, getDecoratedMeasuredWidth(first));
        removeAndRecycleView(first, recycler);
        if (mItemWidth > 0 && itemWidth != mItemWidth) {
            mScrollOffset = Math.round((float) mScrollOffset / mItemWidth * itemWidth);
        }
        mItemWidth = itemWidth;
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mScrollOffset = Math.min(mPendingPosition, state.getItemCount() - 1) * mItemWidth;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxOffset(state)));
        fill(recycler, state);
    }

    private int maxOffset(RecyclerView.State state) {
        return Math.max(0, state.getItemCount() - 1) * mItemWidth;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float center = (float) mScrollOffset / mItemWidth;
        int centerPosition = Math.round(center);
        int parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int usableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // outermost first, so the centre item is drawn on top
        for (int distance = mMaxVisibleItems / 2; distance >= 0; distance--) {
            for (int position : new int[]{centerPosition - distance, centerPosition + distance}) {
                if (position < 0 || position >= state.getItemCount()) {
                    continue;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);
                float diff = position - center;
                int left = parentCenter - width / 2 + Math.round(diff * mItemWidth);
                int top = getPaddingTop() + (usableHeight - height) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
                if (mPostLayoutListener != null) {
                    mPostLayoutListener.transformChild(child, diff);
                }
                if (distance == 0) {
                    break;
                }
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        if (centerPosition != mCenterPosition) {
            mCenterPosition = centerPosition;
            for (OnCenterItemSelectionListener listener : new ArrayList<>(mSelectionListeners)) {
                listener.onCenterItemChanged(centerPosition);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || mItemWidth == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(mScrollOffset + dx, maxOffset(state)));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (mItemWidth == 0) {
            scrollToPosition(position);
            return;
        }
        int target = Math.max(0, Math.min(position, state.getItemCount() - 1)) * mItemWidth;
        recyclerView.smoothScrollBy(target - mScrollOffset, 0);
    }

    /** A drag let go between two items ends on the nearer one. */
    @Override
    public void onScrollStateChanged(int state) {
        // Here the manager settles on the nearest item by itself. In the library, settling on the
        // centre item is done by a separate CenterScrollListener added to the RecyclerView.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mRecyclerView != null && mItemWidth > 0) {
            int rest = mScrollOffset % mItemWidth;
            if (rest != 0) {
                mRecyclerView.smoothScrollBy(rest < mItemWidth / 2 ? -rest : mItemWidth - rest, 0);
            }
        }
    }
}
