/*
 * Adapts BaseRVAdapter.OnItemClickListener so that each item click, with its position and argument
 * array, reaches SpecialActivity.onSpecialActivityItemClick2160 unchanged; the cast happens per
 * call.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseRVAdapter;

final class SpecialActivityItemClick
        implements BaseRVAdapter.OnItemClickListener {
    private final Object target;

    private final void invoke(int position, Object[] args) {
        ((SpecialActivity) this.target).onSpecialActivityItemClick2160(position, args);
    }

    public SpecialActivityItemClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(int position, Object[] args) {
        invoke(position, args);
    }
}
