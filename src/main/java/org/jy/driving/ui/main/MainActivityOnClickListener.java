/*
 * Forwards every click on the attached view to MainActivity.onTabClicked, passing the clicked view
 * along; the held object is cast on each click.
 */
package org.jy.driving.ui.main;

import android.view.View;

final /* synthetic */ class MainActivityOnClickListener implements View.OnClickListener {
    private final /* synthetic */ Object activity;

    public /* synthetic */ MainActivityOnClickListener(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) this.activity).onTabClicked(view);
    }
}
