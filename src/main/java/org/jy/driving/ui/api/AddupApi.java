/*
 * Builds the request parameters for the study-record addup endpoint, pairing the fixed key names
 * with the caller's course and timing values. Token and user id are read from shared preferences
 * on each call, so the map reflects whatever the app has stored at that moment.
 */
package org.jy.driving.ui.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

public class AddupApi {

    public static final String URL = Url.BASE_URL + "/studyRecord/addup";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_USERID = "userId";
    public static final String PARAM_COURSEID = "courseId";
    public static final String PARAM_STARTTIME = "startTime";
    public static final String PARAM_ENDTIME = "endTime";
    public static final String PARAM_VALIDTINE = "validtime";

    /**
     * All four arguments are stored as given, so a null argument becomes a null map value rather
     * than being dropped.
     */
    public static HashMap<String, String> getParams(String courseId, String startTime, String endTime, String validtime) {
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        params.put(PARAM_USERID, ConfigManager.getStringSharedPreferences("user_id", BaseApplication.getInstance()));
        params.put(PARAM_COURSEID, courseId);
        params.put(PARAM_STARTTIME, startTime);
        params.put(PARAM_ENDTIME, endTime);
        params.put(PARAM_VALIDTINE, validtime);
        return params;
    }

}
