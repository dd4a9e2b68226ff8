/*
 * Forwards each click to AnswerFragment.onAnswerFragmentClick8899; the target is cast only when a
 * click arrives, so a wrong type fails then.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class AnswerFragmentClick
        implements View.OnClickListener {
    private final Object target;

    private final void invoke(View view) {
        ((AnswerFragment) this.target).onAnswerFragmentClick8899(view);
    }

    public AnswerFragmentClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
