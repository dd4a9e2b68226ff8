/*
 * Adapts BaseRVAdapter.OnItemClickListener so that each item click, with its position and argument
 * array, reaches AnswerFragment.onAnswerFragmentItemClick10638 unchanged; the cast happens per
 * call.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseRVAdapter;

final class AnswerFragmentItemClick
        implements BaseRVAdapter.OnItemClickListener {
    private final Object target;

    private final void invoke(int position, Object[] args) {
        ((AnswerFragment) this.target).onAnswerFragmentItemClick10638(position, args);
    }

    public AnswerFragmentItemClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(int position, Object[] args) {
        invoke(position, args);
    }
}
