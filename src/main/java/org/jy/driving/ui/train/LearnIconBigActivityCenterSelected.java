/*
 * Listens to a CarouselLayoutManager and, whenever the centered item changes, passes its position
 * to LearnIconBigActivity.onLearnIconBigActivityCenterSelected3397, casting the stored target each
 * time.
 */
package org.jy.driving.ui.train;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

final class LearnIconBigActivityCenterSelected
        implements CarouselLayoutManager.OnCenterItemSelectionListener {
    private final Object target;

    private final void invoke(int position) {
        ((LearnIconBigActivity) this.target).onLearnIconBigActivityCenterSelected3397(position);
    }

    public LearnIconBigActivityCenterSelected(Object target) {
        this.target = target;
    }

    @Override
    public final void onCenterItemChanged(int position) {
        invoke(position);
    }
}
