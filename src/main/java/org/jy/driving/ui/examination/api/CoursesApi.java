/*
 * Holds the course-record endpoint and builds its request parameters: a new map each call with the
 * saved login token and the given subject.
 */
package org.jy.driving.ui.examination.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

/**
 * 培训模块
 */
public class CoursesApi {

    public static final String URL = Url.BASE_URL + "/studyRecord/courses";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_SUBJECT = "subject";

    /**
     * 参数
     */
    public static HashMap<String, String> getParams(String subject) {
        HashMap<String, String> mMap = new HashMap<>();
        // The token comes from the "token" preference that LoginActivity writes after a successful
        // login and empties in onResume.
        mMap.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        mMap.put(PARAM_SUBJECT, subject);
        return mMap;
    }
}
