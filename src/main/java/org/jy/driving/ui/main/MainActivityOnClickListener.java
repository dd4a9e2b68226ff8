package org.jy.driving.ui.main;

import android.view.View;

/**
 * Click listener that forwards the clicked view to the given MainActivity's handler.
 */
final /* synthetic */ class MainActivityOnClickListener implements View.OnClickListener {
    private final /* synthetic */ Object arg$1;

    public /* synthetic */ MainActivityOnClickListener(Object obj) {
        this.arg$1 = obj;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) this.arg$1)._lambda$_org_jy_driving_ui_main_MainActivity_7837(view);
    }
}
