package com.talrator.network.util;

import android.util.Log;

/**
 * Log output of the network library. A message is written only when its level is at or above the
 * level set with {@link #setLogLevel(int)}: 0 lets everything through, 3 keeps warnings and errors.
 */
public class LogUtil {
    public static final int VERBOSE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    private static int sLogLevel = VERBOSE;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void d(String tag, String msg) {
        if (sLogLevel <= DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLogLevel <= ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
