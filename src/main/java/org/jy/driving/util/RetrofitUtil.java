/*
 * Wraps strings and files as request bodies and form-data parts for multipart calls.
 */
package org.jy.driving.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of a Retrofit multipart upload.
 */
public class RetrofitUtil {

    /**
     * A plain-text form part.
     */
    public static RequestBody convertToRequestBody(String param) {
        // A null value is sent as an empty part rather than left out.
        return RequestBody.create(MediaType.parse("text/plain"), param == null ? "" : param);
    }

    /**
     * The file as a form-data part named {@code key}, carrying the file's own name.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(File file, String key) {
        List<MultipartBody.Part> parts = new ArrayList<>(1);
        // The body reads the file when the request is written, not here.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        parts.add(MultipartBody.Part.createFormData(key, file.getName(), body));
        return parts;
    }
}
