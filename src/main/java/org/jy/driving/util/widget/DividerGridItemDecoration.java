/*
 * getItemOffsets reserves room to the right of and below each cell, and onDraw paints the divider
 * into that room. Both decide from the adapter position, using isLastColumn and isLastRow.
 * Positions are mapped to rows and columns as if every item spans one column. A theme without a
 * list divider gives no offsets and draws nothing.
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines for a GridLayoutManager list: the theme's list divider between the columns and
 * between the rows, none after the last column or below the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager is treated as a single column.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 3 columns, positions 2, 5 and 8 end a row.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Rows are rounded up. 7 items in 3 columns make 3 rows, so positions 6 and up are in the
        // last row.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and keep the offsets already in outRect.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        // The item count of the current layout pass, which decides the last row.
        int itemCount = state.getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : mDivider.getIntrinsicWidth();
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : mDivider.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, hence the clamp to 0.
        outRect.set(0, 0, Math.max(right, 0), Math.max(bottom, 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        int dividerWidth = Math.max(mDivider.getIntrinsicWidth(), 0);
        int dividerHeight = Math.max(mDivider.getIntrinsicHeight(), 0);
        // Only attached children are drawn, and each paints its own right and bottom line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The cell bounds include the margins, so the lines sit outside them, where the
            // offsets left room.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (!isLastRow(position, spanCount, itemCount)) {
                // the line under the cell also covers the crossing with the column line
                mDivider.setBounds(left, bottom, right + dividerWidth, bottom + dividerHeight);
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                mDivider.setBounds(right, top, right + dividerWidth, bottom);
                mDivider.draw(c);
            }
        }
    }
}
