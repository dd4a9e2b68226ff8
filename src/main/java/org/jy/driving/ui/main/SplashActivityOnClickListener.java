/*
 * Forwards every click on the attached view to SplashActivity.onSkipClicked with the clicked view;
 * the held object is cast to SplashActivity on each click.
 */
package org.jy.driving.ui.main;

import android.view.View;

final /* synthetic */ class SplashActivityOnClickListener implements View.OnClickListener {
    private final /* synthetic */ Object activity;

    public /* synthetic */ SplashActivityOnClickListener(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((SplashActivity) this.activity).onSkipClicked(view);
    }
}
