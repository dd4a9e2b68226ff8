/*
 * Builds a multipart parameter set for uploading a face image tied to a course. It holds the
 * stored token and user id, then the caller's course id, upload time, image type and file.
 */
package org.jy.driving.api;

import java.io.File;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.net.MultipartRequestParams;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.base.BaseContent;

/**
 * 功能：上传人脸图片
 */
public class UploadFaceImageApi {


    /**
     * 请求地址
     */
    public static final String URL = BaseContent.baseUrl + "studyRecord/uploadFaceImage";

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
     * 参数uploadTime
     */
    public static final String PARAM_STARTTIME = "uploadTime";

    /**
     * 图片imgType
     */
    public static final String PARAM_IMGTYPE = "imgType";

    /**
     * 文件file
     */
    public static final String PARAM_ENDTIME = "file";

    /**
     * Unlike the other request builders, this returns MultipartRequestParams, so a File can sit
     * beside the string entries. How the file is read and sent is left to that class.
     */
    public static MultipartRequestParams getParams(String id, String uploadTime,
                                             File file, String type) {
        MultipartRequestParams params = new MultipartRequestParams();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        params.put(PARAM_USERID, ConfigManager.getStringSharedPreferences("user_id", BaseApplication.getInstance()));
        params.put(PARAM_COURSEID, id);
        // The upload time goes under the key uploadTime, which PARAM_STARTTIME holds.
        params.put(PARAM_STARTTIME, uploadTime);
        params.put(PARAM_IMGTYPE, type);
        // The file goes under the key file, which PARAM_ENDTIME holds.
        params.put(PARAM_ENDTIME, file);
        return params;
    }
}
