package org.jy.driving.ui.main;

/**
 * Runnable that calls the given LoginActivity's handler. The object passed in must be a
 * LoginActivity.
 */
final /* synthetic */ class LoginActivityRunnable3 implements Runnable {
    private final /* synthetic */ Object arg$1;

    public /* synthetic */ LoginActivityRunnable3(Object obj) {
        this.arg$1 = obj;
    }

    @Override
    public final void run() {
        ((LoginActivity) this.arg$1)._lambda$_org_jy_driving_ui_main_LoginActivity_5007();
    }
}
