/*
 * Formats a count of seconds as a clock string for display, adding an hours field only when it is
 * needed.
 */
package org.jy.driving.ui.examination.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Seconds as a player clock: "mm:ss", or "HH:mm:ss" from one hour on. Negative input gives
     * "00:00".
     */
    public static String secToTime(int seconds) {
        // Zero is caught here as well, so it also gives "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        // Example: 3725 gives 1 hour, 3725 % 3600 = 125 seconds, so 2 minutes, and 5 seconds,
        // which becomes "01:02:05". With 125 alone the result is "02:05".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale. Hours of 100 or more
            // print with three digits.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
