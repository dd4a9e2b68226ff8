/*
 * Builds the parameters for fetching the current user's finished courses. Both values come from
 * stored configuration, so the request carries no caller input.
 */
package org.jy.driving.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.base.BaseContent;

/**
 * 功能：已完成的课程
 */
public class FinishedCourseApi {


    /**
     * 请求地址
     */
    public static final String URL = BaseContent.baseUrl + "/user/finishedCourse";

    /**
     * 参数token
     */
    public static final String PARAM_TOKEN = "token";

    /**
     * 参数userId
     */
    public static final String PARAM_USERID = "userId";

    /**
     * Each call reads token and user_id afresh and returns a new map, so a value stored after an
     * earlier call is picked up on the next one.
     */
    public static HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        params.put(PARAM_USERID, ConfigManager.getStringSharedPreferences("user_id", BaseApplication.getInstance()));
        return params;
    }
}
