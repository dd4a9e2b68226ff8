/*
 * Builds a POST with non-JSON parameters. The saved token is added to the parameter map instead of
 * the URL, and headers and envelope parsing come from BaseRequest.
 */
package org.jy.driving.module.http;

import com.talrator.network.http.request.AbstractRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;

public class PostNormalRequest<T> extends BaseRequest {

    private String mUrl;
    private HashMap<String, Object> mParams;
    private Type mType;

    public PostNormalRequest(String url, HashMap<String, Object> params, Type type) {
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
        // false, so the parameters are not sent as JSON.
        return false;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // Writes the token into the caller's own map on every call. The map passed to the
        // constructor is therefore changed and must not be null, and repeated calls overwrite the
        // same key.
        mParams.put("token", ConfigManager.getStringSharedPreferences("token", BaseApplication
                .getInstance()));
        return mParams;
    }

    @Override
    public Type getResultType() {
        return mType;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }
}
