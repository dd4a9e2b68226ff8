/*
 * Forwards each click to AnswerActivity.onAnswerActivityClick17174; the target is cast only when a
 * click arrives, so a wrong type fails then.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class AnswerActivityClick3
        implements View.OnClickListener {
    private final Object target;

    private final void invoke(View view) {
        ((AnswerActivity) this.target).onAnswerActivityClick17174(view);
    }

    public AnswerActivityClick3(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
