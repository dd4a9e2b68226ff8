package org.jy.driving.ui.main;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards to the given LoginActivity's handler. Returning true consumes the
 * touch.
 */
final /* synthetic */ class LoginActivityOnTouchListener implements View.OnTouchListener {
    private final /* synthetic */ Object arg$1;

    public /* synthetic */ LoginActivityOnTouchListener(Object obj) {
        this.arg$1 = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ((LoginActivity) this.arg$1)._lambda$_org_jy_driving_ui_main_LoginActivity_4418(view, motionEvent);
    }
}
