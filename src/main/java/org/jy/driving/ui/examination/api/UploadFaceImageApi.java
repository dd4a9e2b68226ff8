/*
 * Builds multipart parameters for uploading an image tied to a course. Two values come from shared
 * preferences, the saved token and user id, and the caller supplies the course id, the upload time
 * string, the image type and the file. A new MultipartRequestParams is built on each call.
 */
package org.jy.driving.ui.examination.api;

import java.io.File;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.net.MultipartRequestParams;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

/**
 * 培训有关的图片上传
 */
public class UploadFaceImageApi {

    public static final String URL = Url.BASE_URL + "studyRecord/uploadFaceImage";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_USERID = "userId";
    public static final String PARAM_COURSEID = "courseId";
    /**
     * Key under which getParams puts the caller's date string.
     */
    public static final String PARAM_STARTTIME = "uploadTime";
    /**
     * Key under which getParams puts the File part, added after all the text fields.
     */
    public static final String PARAM_ENDTIME = "file";
    public static final String PARAM_IMGTYPE = "imgType";


    /**
     * 参数
     *
     * @param courseId 课程ID
     */
    public static MultipartRequestParams getParams(String courseId, String date, File file, String imgType) {
        MultipartRequestParams mMap = new MultipartRequestParams();
        mMap.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        // user_id is the value LoginActivity stores from the login response, so it is only filled
        // after a successful login.
        mMap.put(PARAM_USERID, ConfigManager.getStringSharedPreferences("user_id", BaseApplication.getInstance()));
        mMap.put(PARAM_COURSEID, courseId);
        mMap.put(PARAM_STARTTIME, date);
        mMap.put(PARAM_IMGTYPE, imgType);
        mMap.put(PARAM_ENDTIME, file);
        return mMap;
    }
}
