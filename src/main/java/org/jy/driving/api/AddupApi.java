/*
 * Builds the form parameters for the study-record addup request sent to URL. The session token and
 * user id come from stored configuration, and the caller supplies the course id and the start and
 * end times.
 */
package org.jy.driving.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.base.BaseContent;

/**
 * 功能：上传预约课程的上课学习信息
 */
public class AddupApi {


    /**
     * 请求地址
     */
    public static final String URL = BaseContent.baseUrl + "/studyRecord/addup";

    /**
     * 参数token
     */
    public static final String PARAM_TOKEN = "token";

    /**
     * 参数userId
     */
    public static final String PARAM_USERID = "userId";

    /**
     * 参数courseId
     */
    public static final String PARAM_COURSEID = "courseId";

    /**
     * 参数开始时间
     */
    public static final String PARAM_STARTTIME = "startTime";

    /**
     * 结束时间
     */
    public static final String PARAM_ENDTIME = "endTime";

    /**
     * Returns a new map on every call, so callers may add or change entries freely. HashMap
     * accepts null values, so a null from any source goes into the map as a null entry instead of
     * being rejected.
     */
    public static HashMap<String, String> getParams(String id, String startTime,
                                             String endTime) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        params.put(PARAM_USERID, ConfigManager.getStringSharedPreferences("user_id", BaseApplication.getInstance()));
        params.put(PARAM_COURSEID, id);
        params.put(PARAM_STARTTIME, startTime);
        params.put(PARAM_ENDTIME, endTime);
        return params;
    }
}
