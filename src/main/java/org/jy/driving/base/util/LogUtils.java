package org.jy.driving.base.util;

import android.util.Log;

public class LogUtils {

    /**
     * Writes the message to the error log.
     */
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
