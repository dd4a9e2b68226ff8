package org.jy.driving.base.util;

import android.app.Application;
import android.widget.Toast;

/**
 * Toasts from code that holds no Context (presenters, callbacks). One Toast is reused, so a new
 * message replaces the one on screen instead of queuing behind it.
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showShort(String message) {
        Application application = currentApplication();
        if (application == null || message == null) {
            return;
        }
        if (sToast == null) {
            sToast = Toast.makeText(application, message, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(message);
            sToast.setDuration(Toast.LENGTH_SHORT);
        }
        sToast.show();
    }

    /**
     * The running Application, read from the framework's ActivityThread (the callers pass no
     * Context).
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
