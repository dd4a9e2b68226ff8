/*
 * Describes one request: a fixed URL built from the shared base plus the user info path, and a
 * parameter map holding only the saved login token.
 */
package org.jy.driving.ui.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

public class GetUserMessageApi {

    public static final String URL = Url.BASE_URL + "/user/info";
    public static final String PARAM_TOKEN = "token";

    public static HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // The token is looked up under the key "token" through the application instance, so no
        // caller context is needed.
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        return params;
    }
}
