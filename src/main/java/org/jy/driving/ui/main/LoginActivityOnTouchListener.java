/*
 * Forwards each touch on the attached view to LoginActivity.onPhotoTouched, casting the held
 * object on every event and returning that method's result as the consumed flag.
 */
package org.jy.driving.ui.main;

import android.view.MotionEvent;
import android.view.View;

final /* synthetic */ class LoginActivityOnTouchListener implements View.OnTouchListener {
    private final /* synthetic */ Object activity;

    public /* synthetic */ LoginActivityOnTouchListener(Object obj) {
        this.activity = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ((LoginActivity) this.activity).onPhotoTouched(view, motionEvent);
    }
}
