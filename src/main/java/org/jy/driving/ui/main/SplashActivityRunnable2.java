package org.jy.driving.ui.main;

/**
 * Runnable that calls the given SplashActivity's handler. The object passed in must be a
 * SplashActivity.
 */
final /* synthetic */ class SplashActivityRunnable2 implements Runnable {
    private final /* synthetic */ Object arg$1;

    public /* synthetic */ SplashActivityRunnable2(Object obj) {
        this.arg$1 = obj;
    }

    @Override
    public final void run() {
        ((SplashActivity) this.arg$1)._lambda$_org_jy_driving_ui_main_SplashActivity_5122();
    }
}
