/*
 * Wraps SplashActivity.goMainAfterUpdateError in a Runnable for later execution; the held object
 * is cast only when run executes.
 */
package org.jy.driving.ui.main;

final /* synthetic */ class SplashActivityRunnable1 implements Runnable {
    private final /* synthetic */ Object activity;

    public /* synthetic */ SplashActivityRunnable1(Object obj) {
        this.activity = obj;
    }

    @Override
    public final void run() {
        ((SplashActivity) this.activity).goMainAfterUpdateError();
    }
}
