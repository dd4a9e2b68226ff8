/*
 * Builds the parameters for binding a face id to the current account. It pairs the caller's id
 * with the stored token and the stored last login name.
 */
package org.jy.driving.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.base.BaseContent;

/**
 * 功能：绑定人脸ID
 */
public class BindFaceIdApi {

    /**
     * 请求地址
     */
    public static final String URL = BaseContent.baseUrl + "/user/bindFaceId";

    public static final String PARAM_TOKEN = "token";

    public static final String PARAM_MOBILE = "mobile";

    /**
     * Carries the key faceId, under which getParams puts the id argument.
     */
    public static final String PARAM_DEVICEID = "faceId";

    public static HashMap<String, String> getParams(String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        // The mobile entry is filled from the value stored under lastLoginName, not from any
        // argument.
        params.put(PARAM_MOBILE, ConfigManager.getStringSharedPreferences("lastLoginName", BaseApplication.getInstance()));
        params.put(PARAM_DEVICEID, id);
        return params;
    }
}
