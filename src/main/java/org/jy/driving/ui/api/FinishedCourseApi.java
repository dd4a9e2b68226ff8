/*
 * Builds the parameter map for the finished-course query, which carries only the caller's
 * identity: the token and user id read from shared preferences at call time. It takes no
 * arguments, so repeated calls differ only if the stored values changed.
 */
package org.jy.driving.ui.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

public class FinishedCourseApi {

    public static final String URL = Url.BASE_URL + "/user/finishedCourse";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_USERID = "userId";

    public static HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        params.put(PARAM_USERID, ConfigManager.getStringSharedPreferences("user_id", BaseApplication.getInstance()));
        return params;
    }

}
