/*
 * Forwards each click to VirtualActivity.onVirtualActivityClick3816; the target is cast only when
 * a click arrives, so a wrong type fails then.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class VirtualActivityClick
        implements View.OnClickListener {
    private final Object target;

    private final void invoke(View view) {
        ((VirtualActivity) this.target).onVirtualActivityClick3816(view);
    }

    public VirtualActivityClick(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        invoke(view);
    }
}
