/*
 * Forwards each click to AnswerActivity.onAnswerActivityClick19356; the target is cast only when a
 * click arrives, so a wrong type fails then.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class AnswerActivityClick1
        implements View.OnClickListener {
    private final Object target;

    private final void invoke(View view) {
        ((AnswerActivity) this.target).onAnswerActivityClick19356(view);
    }

    public AnswerActivityClick1(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
