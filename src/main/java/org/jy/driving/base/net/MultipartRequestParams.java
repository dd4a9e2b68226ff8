package org.jy.driving.base.net;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a multipart request: text fields and file parts, each by name, in the order put.
 */
public class MultipartRequestParams {
    private final Map<String, String> mStringParams = new LinkedHashMap<>();
    private final Map<String, File> mFileParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        mStringParams.put(key, value);
    }

    public void put(String key, File file) {
        mFileParams.put(key, file);
    }

    public Map<String, String> getStringParams() {
        return mStringParams;
    }

    public Map<String, File> getFileParams() {
        return mFileParams;
    }
}
