package org.jy.driving.ui.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards to the given LoginActivity's handler. Its return value decides
 * whether the touch is consumed.
 */
final /* synthetic */ class LoginActivityOnTouchListener1 implements View.OnTouchListener {
    private final /* synthetic */ Object arg$1;

    public /* synthetic */ LoginActivityOnTouchListener1(Object obj) {
        this.arg$1 = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ((LoginActivity) this.arg$1)._lambda$_org_jy_driving_ui_main_LoginActivity_4665(view, motionEvent);
    }
}
