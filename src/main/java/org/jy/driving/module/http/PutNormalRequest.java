/*
 * Builds a PUT with non-JSON parameters, using the caller's URL, parameters and result type
 * exactly as given. Unlike the GET and POST variants, it adds no token to the URL or the
 * parameters, so the token travels only in the header that BaseRequest sets.
 */
package org.jy.driving.module.http;

import com.talrator.network.http.request.AbstractRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PutNormalRequest extends BaseRequest {
    private String mUrl;
    private HashMap<String, Object> mParams;
    private Type mType;


    public PutNormalRequest(String url, HashMap<String, Object> params, Type type) {
        mUrl = url;
        mParams = params;
        mType = type;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // Returned unchanged, including null when the caller passed null.
        return mParams;
    }

    @Override
    public Type getResultType() {
        return mType;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.PUT;
    }
}
