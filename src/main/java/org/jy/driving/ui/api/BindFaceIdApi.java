/*
 * Builds the parameters for binding a face id to the logged-in user: the stored token, a mobile
 * value and the given id under the "faceId" key.
 */
package org.jy.driving.ui.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

public class BindFaceIdApi {

    public static final String URL = Url.BASE_URL + "/user/bindFaceId";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_MOBILE = "mobile";
    public static final String PARAM_DEVICEID = "faceId";



    public static HashMap<String, String> getParams(String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        // The mobile value is read from the "lastLoginName" preference at call time.
        params.put(PARAM_MOBILE, ConfigManager.getStringSharedPreferences("lastLoginName", BaseApplication.getInstance()));
        params.put(PARAM_DEVICEID, deviceId);
        return params;
    }

}
