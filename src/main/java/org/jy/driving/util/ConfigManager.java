/*
 * Reads and writes key-value settings in the private "mcpa_config" SharedPreferences file. It also
 * restores the saved user, which is stored as JSON under "user_json".
 */
package org.jy.driving.util;

import android.content.Context;

import com.google.gson.Gson;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.util.LogUtils;
import org.jy.driving.base.util.StringUtils;
import org.jy.driving.module.db_module.UserInfoModule;

public class ConfigManager {
    /**
     * Mode 0 is Context.MODE_PRIVATE; a missing key yields false.
     */
    public static boolean getBooleanSharedPreferences(String key, Context context) {
        return context.getSharedPreferences("mcpa_config", 0).getBoolean(key, false);
    }

    /**
     * A missing key yields an empty string, which is the value getUser treats as having no saved
     * user.
     */
    public static String getStringSharedPreferences(String key, Context context) {
        return context.getSharedPreferences("mcpa_config", 0).getString(key, "");
    }

    public static String getStringSharedPreferences(String key, String defaultValue, Context context) {
        return context.getSharedPreferences("mcpa_config", 0).getString(key, defaultValue);
    }

    /**
     * Uses the application context, so it can be called without a Context; an empty or absent
     * value gives a fresh UserInfoModule rather than null, while malformed JSON makes Gson throw.
     */
    public static UserInfoModule getUser() {
        String userJson = getStringSharedPreferences("user_json", BaseApplication.getInstance());
        LogUtils.error("devlog", "peopleJson==" + userJson);
        if (!StringUtils.isEmpty(userJson)) {
            return new Gson().fromJson(userJson, UserInfoModule.class);
        }
        return new UserInfoModule();
    }

    /**
     * commit writes synchronously and returns true only if the change reached storage; the setters
     * below behave the same way.
     */
    public static boolean removepropertyValue(String key, Context context) {
        return context.getSharedPreferences("mcpa_config", 0).edit().remove(key).commit();
    }

    public static boolean setBooleanSharedPreferences(String key, boolean value, Context context) {
        return context.getSharedPreferences("mcpa_config", 0).edit().putBoolean(key, value).commit();
    }

    public static boolean setStringSharedPreferences(String key, String value, Context context) {
        return context.getSharedPreferences("mcpa_config", 0).edit().putString(key, value).commit();
    }
}
