package org.jy.driving.base.net;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a multipart/form-data request: text fields and files, each by name, in the order
 * they were put.
 */
public class MultipartRequestParams {
    private final Map<String, String> mStringParams = new LinkedHashMap<>();
    private final Map<String, File> mFileParams = new LinkedHashMap<>();

    /** A null value leaves the field out. */
    public void put(String key, String value) {
        if (value != null) {
            mStringParams.put(key, value);
        }
    }

    /** A null file leaves the part out. */
    public void put(String key, File file) {
        if (file != null) {
            mFileParams.put(key, file);
        }
    }

    public Map<String, String> getStringParams() {
        return mStringParams;
    }

    public Map<String, File> getFileParams() {
        return mFileParams;
    }
}
