/*
 * Bridges AnswerFragment's item-click callback to AnswerActivity.onAnswerActivityModuleClick13443,
 * passing the position, flag and AnswerModule through untouched. The stored target is cast to
 * AnswerActivity on every callback.
 */
package org.jy.driving.ui.train;

import org.jy.driving.module.sqlite_module.AnswerModule;

final class AnswerActivityModuleClick
        implements AnswerFragment.OnItemClickListener {
    private final Object target;

    private final void invoke(int position, boolean flag, AnswerModule answerModule) {
        ((AnswerActivity) this.target).onAnswerActivityModuleClick13443(position, flag, answerModule);
    }

    public AnswerActivityModuleClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(int position, boolean flag, AnswerModule answerModule) {
        invoke(position, flag, answerModule);
    }
}
