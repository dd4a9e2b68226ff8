package org.jy.driving.ui.main;

import android.view.View;

import org.jy.driving.module.db_module.UpdateVersionModule;

/**
 * Click listener that passes a captured UpdateVersionModule to the given SplashActivity's handler.
 * Both captured objects must have those types, or the casts fail.
 */
final /* synthetic */ class SplashActivityOnClickListener1 implements View.OnClickListener {
    private final /* synthetic */ Object arg$1;
    private final /* synthetic */ Object arg$2;

    public /* synthetic */ SplashActivityOnClickListener1(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    @Override
    public final void onClick(View view) {
        ((SplashActivity) this.arg$1)._lambda$_org_jy_driving_ui_main_SplashActivity_3943((UpdateVersionModule) this.arg$2, view);
    }
}
