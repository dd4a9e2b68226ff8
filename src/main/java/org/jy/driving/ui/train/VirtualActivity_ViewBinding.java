/*
 * Wires VirtualActivity's start button, content text and back container from the layout into its
 * package-private fields, and clears them again on unbind. The one-argument constructor passes the
 * window's decor view on. The two-argument one looks up each view by id and checks its type, and
 * unbind nulls the same three fields. ButterKnife.bind in VirtualActivity.onCreate creates this
 * binding before any listener is set.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class VirtualActivity_ViewBinding implements Unbinder {
    private VirtualActivity target;

    @UiThread
    public VirtualActivity_ViewBinding(VirtualActivity target) {
        // Binds against the window's decor view, so setContentView must have run first or the
        // required views are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VirtualActivity_ViewBinding(VirtualActivity target, View source) {
        // The target is kept so that unbind can reach the same instance later.
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent or the view is of a different
        // type, so the three fields are never left null after binding.
        target.mVirtualStart = Utils.findRequiredViewAsType(source, R.id.virtual_start, "field 'mVirtualStart'", Button.class);
        target.mVirtualContent = Utils.findRequiredViewAsType(source, R.id.virtual_content, "field 'mVirtualContent'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VirtualActivity target = this.target;
        // unbind may run only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so a concurrent second unbind fails
        // instead of clearing twice.
        this.target = null;

        target.mVirtualStart = null;
        target.mVirtualContent = null;
        target.mBackBtn = null;
    }
}
