package org.jy.driving.ui.main;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the given SplashActivity's handler.
 */
final /* synthetic */ class SplashActivityOnClickListener implements View.OnClickListener {
    private final /* synthetic */ Object arg$1;

    public /* synthetic */ SplashActivityOnClickListener(Object obj) {
        this.arg$1 = obj;
    }

    @Override
    public final void onClick(View view) {
        ((SplashActivity) this.arg$1)._lambda$_org_jy_driving_ui_main_SplashActivity_4085(view);
    }
}
