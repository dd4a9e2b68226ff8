/*
 * Calls _lambda$_org_jy_driving_ui_main_LoginActivity$1_11558 on arg$1 when run, which must
 * therefore be a LoginActivity$1 for the cast to succeed.
 */
package org.jy.driving.ui.main;

final /* synthetic */ class LoginActivityRunnable2 implements Runnable {
    private final /* synthetic */ Object arg$1;

    public /* synthetic */ LoginActivityRunnable2(Object obj) {
        this.arg$1 = obj;
    }

    @Override
    public final void run() {
        ((LoginActivity$1) this.arg$1)._lambda$_org_jy_driving_ui_main_LoginActivity$1_11558();
    }
}
