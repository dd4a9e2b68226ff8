/*
 * Wraps LoginActivity.scrollAfterKeyboardDelay in a Runnable so it can be posted for later; the
 * cast happens only when run executes.
 */
package org.jy.driving.ui.main;

final /* synthetic */ class LoginActivityRunnable3 implements Runnable {
    private final /* synthetic */ Object activity;

    public /* synthetic */ LoginActivityRunnable3(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void run() {
        ((LoginActivity) this.activity).scrollAfterKeyboardDelay();
    }
}
