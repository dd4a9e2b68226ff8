/*
 * Adapts BaseRVAdapter.OnItemClickListener so that each item click, with its position and argument
 * array, reaches LearnIconActivity.onLearnIconActivityItemClick2730 unchanged; the cast happens
 * per call.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseRVAdapter;

final class LearnIconActivityItemClick
        implements BaseRVAdapter.OnItemClickListener {
    private final Object target;

    private final void invoke(int position, Object[] args) {
        ((LearnIconActivity) this.target).onLearnIconActivityItemClick2730(position, args);
    }

    public LearnIconActivityItemClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(int position, Object[] args) {
        invoke(position, args);
    }
}
