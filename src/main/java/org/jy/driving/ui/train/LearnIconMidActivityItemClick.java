/*
 * Adapts BaseRVAdapter.OnItemClickListener so that each item click, with its position and argument
 * array, reaches LearnIconMidActivity.onLearnIconMidActivityItemClick2670 unchanged; the cast
 * happens per call.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseRVAdapter;

final class LearnIconMidActivityItemClick
        implements BaseRVAdapter.OnItemClickListener {
    private final Object target;

    private final void invoke(int position, Object[] args) {
        ((LearnIconMidActivity) this.target).onLearnIconMidActivityItemClick2670(position, args);
    }

    public LearnIconMidActivityItemClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(int position, Object[] args) {
        invoke(position, args);
    }
}
