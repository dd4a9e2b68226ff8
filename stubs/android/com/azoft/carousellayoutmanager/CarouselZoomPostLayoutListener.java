// Stand-in for com.azoft.carousellayoutmanager (Carousel LayoutManager library): only the members this app calls.
package com.azoft.carousellayoutmanager;

import android.view.View;

/** Shrinks each item by its distance from the centre: full size in the middle, smaller beside it. */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff) {
        float scale = 1f / (1f + 0.3f * Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
