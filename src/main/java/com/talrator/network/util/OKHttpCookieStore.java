/*
 * Persists OkHttp Cookie lists as JSON text in a private SharedPreferences file and rebuilds them
 * later. saveCookie turns each cookie into a JSON object, collects them in a JSON array and writes
 * the array string under the given key through setStringValue. getCookie reads that string back
 * through getStringValue and feeds each object to a Cookie.Builder. The generic string helpers use
 * the same preferences file, so their keys share one key space with the cookie entries.
 */
package com.talrator.network.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OKHttpCookieStore {
    /**
     * Name of the SharedPreferences file that every method here opens, always in MODE_PRIVATE.
     */
    private static final String CONFIG_FILE_NAME = "cookie_store";

    public static final String COOKIE = "cookie";

    public static boolean setStringValue(Context context, String property, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
        // commit writes synchronously and returns whether the write reached storage, and that
        // result is passed on to the caller.
        return editor.putString(property, value).commit();
    }

    public static String getStringValue(Context context, String property) {
        // An absent key yields the empty string, which getCookie treats as no stored cookies.
        return context.getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE).getString(property, "");
    }

    public static String getStringValue(Context context, String property,
                                        String defaultValue) {
        return context.getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE).getString(property, defaultValue);
    }

    public static boolean removeValue(Context context, String property) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                CONFIG_FILE_NAME, Context.MODE_PRIVATE).edit();
        return editor.remove(property).commit();
    }

    /**
     * 保存 Cookie 到 持久化中
     * @param context
     * @param key
     * @param cookies
     */
    public static void saveCookie(Context context, String key, List<Cookie> cookies) {
        // Returns without writing when there is nothing to save, so a list stored earlier under
        // the key is kept rather than cleared.
        if (cookies == null || cookies.size() == 0) {
            return;
        }

        JSONArray ja = new JSONArray();
        for (Cookie cookie : cookies) {
            // A JSONException drops only the current cookie, and the rest are still saved.
            try {
                JSONObject cookieJSON = new JSONObject();
                cookieJSON.put("name", cookie.name());
                cookieJSON.put("value", cookie.value());
                cookieJSON.put("expiresAt", cookie.expiresAt());
                cookieJSON.put("domain", cookie.domain());
                cookieJSON.put("path", cookie.path());
                cookieJSON.put("secure", cookie.secure());
                cookieJSON.put("httpOnly", cookie.httpOnly());
                cookieJSON.put("hostOnly", cookie.hostOnly());
                cookieJSON.put("persistent", cookie.persistent());

                ja.put(cookieJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Overwrites any earlier value under key with the whole array.
        setStringValue(context, key, ja.toString());
    }

    /**
     * 获取 cookie列表
     * @param context
     * @param key
     * @return
     */
    public static List<Cookie> getCookie(Context context, String key) {
        List<Cookie> cookies = new ArrayList<>();

        String cookiesStr = OKHttpCookieStore.getStringValue(context, key);
        // Empty or missing text gives an empty list, never null.
        if (!TextUtils.isEmpty(cookiesStr)) {
            JSONArray ja;

            try {
                // If the text is not a JSON array, the outer catch leaves the list empty.
                ja = new JSONArray(cookiesStr);
                for (int i = 0; i < ja.length(); i++) {
                    // Each element is parsed on its own, so a bad entry is skipped and the others
                    // are kept.
                    try {
                        JSONObject cookieJSON = ja.getJSONObject(i);

                        Cookie.Builder cookieBuilder = new Cookie.Builder()
                                .name(cookieJSON.optString("name"))
                                .value(cookieJSON.optString("value"))
                                .domain(cookieJSON.optString("domain"))
                                .path(cookieJSON.optString("path"));

                        // Only a positive expiresAt is applied, so 0 or a missing field leaves the
                        // builder's default expiry; the stored persistent flag is not read here.
                        if (cookieJSON.optLong("expiresAt") > 0) {
                            cookieBuilder.expiresAt(cookieJSON.optLong("expiresAt"));
                        }

                        if (cookieJSON.optBoolean("secure")) {
                            cookieBuilder.secure();
                        }
                        if (cookieJSON.optBoolean("httpOnly")) {
                            cookieBuilder.httpOnly();
                        }

                        // hostOnlyDomain replaces the domain set above with the same value and
                        // marks the cookie host-only.
                        if (cookieJSON.optBoolean("hostOnly")) {
                            cookieBuilder.hostOnlyDomain(cookieJSON.optString("domain"));
                        }

                        cookies.add(cookieBuilder.build());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return cookies;
    }
}
