/*
 * Adapts BaseRVAdapter.OnItemClickListener so that each item click, with its position and argument
 * array, reaches AnswerActivity.onAnswerActivityItemClick14463 unchanged; the cast happens per
 * call.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseRVAdapter;

final class AnswerActivityItemClick
        implements BaseRVAdapter.OnItemClickListener {
    private final Object target;

    private final void invoke(int position, Object[] args) {
        ((AnswerActivity) this.target).onAnswerActivityItemClick14463(position, args);
    }

    public AnswerActivityItemClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(int position, Object[] args) {
        invoke(position, args);
    }
}
