/*
 * Builds the string parameters for a face request. Each setter stores its value under a fixed key
 * in params, and the image is read from a file path and Base64-encoded before it is stored. A null
 * value removes that key instead of storing null, so a failed setter leaves no stale entry behind.
 * Nothing in this class adds to fileMap, so getFileParams returns an empty map unless a caller
 * fills it.
 */
package org.jy.driving.face.model;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class LoginBaiduParam implements RequestParams {

    private String groupId;
    private String uid;
    private String userInfo;
    private Map<String, String> params = new HashMap<>();
    private Map<String, File> fileMap = new HashMap<>();

    /**
     * Returns null for a null or empty path. It also returns null when opening or reading fails,
     * because the IOException is only printed and result is never assigned.
     */
    static public String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void putParam(String tag, String value) {
        if (value != null) {
            params.put(tag, value);
        } else {
            params.remove(tag);
        }
    }

    private void putParam(String tag, boolean value) {
        if (value) {
            putParam(tag, "true");
        } else {
            putParam(tag, "false");
        }
    }

    @Override
    public Map<String, File> getFileParams() {
        return fileMap;
    }

    @Override
    public Map<String, String> getStringParams() {
        return params;
    }

    /**
     * Despite its name, this only sets the image_type key; the image data itself comes from
     * setImageFile.
     */
    public void setBase64Img(String image_type) {
        putParam("image_type", image_type);
    }

    public void setGroupId(String group_id_list) {
        putParam("group_id_list", group_id_list);
    }

    /**
     * The file is encoded as soon as this is called. An unreadable path yields null, which removes
     * the image key instead of throwing.
     */
    public void setImageFile(String image) {
        putParam("image", imageToBase64(image));
    }

    public void setToken(String access_token) {
        putParam("access_token", access_token);
    }

    public void setUid(String user_id) {
        putParam("user_id", user_id);
    }
}
