/*
 * Writes a debug log line; a null message is logged as the text null.
 */
package org.jy.driving.util;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
