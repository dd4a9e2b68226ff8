/*
 * LinearLayout that is always measured as a square whose side is the width it is offered.
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StateDetailItemSquare extends LinearLayout {
    public StateDetailItemSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StateDetailItemSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateDetailItemSquare(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a square layout.
        int squareSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY);
        // Both specs use the offered width with EXACTLY, so the height spec is ignored: width 200
        // yields a 200 by 200 layout, and the children are measured against that height.
        super.onMeasure(squareSpec, squareSpec);
    }
}
