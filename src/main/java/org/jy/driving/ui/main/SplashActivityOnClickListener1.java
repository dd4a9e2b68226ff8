/*
 * Captures a SplashActivity and an UpdateVersionModule when built and, on click, passes that same
 * version object plus the clicked view to onUpdateNowClicked. Both held objects are cast on every
 * click.
 */
package org.jy.driving.ui.main;

import android.view.View;

import org.jy.driving.module.db_module.UpdateVersionModule;

final /* synthetic */ class SplashActivityOnClickListener1 implements View.OnClickListener {
    private final /* synthetic */ Object activity;
    private final /* synthetic */ Object version;

    public /* synthetic */ SplashActivityOnClickListener1(Object obj, Object obj2) {
        this.activity = obj;
        this.version = obj2;
    }

    @Override
    public final void onClick(View view) {
        ((SplashActivity) this.activity).onUpdateNowClicked((UpdateVersionModule) this.version, view);
    }
}
