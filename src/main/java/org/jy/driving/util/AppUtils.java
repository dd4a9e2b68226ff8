/*
 * Static helpers for app version and device info, version comparison and APK installation.
 * compareVersion splits both strings on dots and compares the parts numerically through
 * versionPart. installApk picks a content or file URI by Android version before starting the
 * installer. No state is kept between calls.
 */
package org.jy.driving.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import org.lanlenex.driving.BuildConfig;

public class AppUtils {

    /**
     * The installed app's version name, e.g. "2.0.0".
     */
    public static String getCurrentVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Device and system for the User-Agent header, e.g. "Google Pixel 3; 9".
     */
    public static String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + "; " + Build.VERSION.RELEASE;
    }

    /**
     * True when {@code serverVersion} is newer than {@code currentVersion}. Versions are compared
     * part by part on the dot-separated numbers ("2.10.0" is newer than "2.9.3"); a missing part
     * counts as 0, so "2.0" and "2.0.0" are the same. An empty server version is never newer.
     */
    public static boolean compareVersion(String serverVersion, String currentVersion) {
        if (serverVersion == null || serverVersion.trim().isEmpty()) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        // A null current version acts as all zeros, so any non-zero server part makes the server
        // newer.
        String[] current = currentVersion == null ? new String[0] : currentVersion.trim().split("\\.");
        int length = Math.max(server.length, current.length);
        for (int i = 0; i < length; i++) {
            long s = i < server.length ? versionPart(server[i]) : 0;
            long c = i < current.length ? versionPart(current[i]) : 0;
            if (s != c) {
                // The first differing part decides, e.g. 2.10.0 against 2.9.3 stops at index 1
                // because 10 > 9.
                return s > c;
            }
        }
        return false;
    }

    /** The leading digits of one version part ("3-beta" gives 3); none gives 0. */
    private static long versionPart(String part) {
        int end = 0;
        // At most 18 digits are read, so Long.parseLong cannot overflow; a longer run of digits is
        // cut to its first 18.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * Opens the system installer for a downloaded APK. From Android 7 the file is handed over
     * through the app's FileProvider with read permission.
     */
    public static void installApk(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the installer start even when the given Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the application id plus .fileprovider and must match a provider
            // declared for this app, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
