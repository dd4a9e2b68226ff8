/*
 * Builds a POST whose parameters go out as JSON, with the saved token in the URL query and a
 * result type chosen by the caller. Headers and envelope parsing come from BaseRequest.
 */
package org.jy.driving.module.http;

import com.talrator.network.http.request.AbstractRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;

public class PostJSONRequest<T> extends BaseRequest {
    private String mUrl;
    private HashMap<String, Object> mParams;
    private Type mType;

    public PostJSONRequest(String url, HashMap<String, Object> params, Type type) {
        // The token is read once, here, so the request keeps the token that was stored when it was
        // built. As with GET, url must already end in "?" or "&".
        mUrl = url + "token=" + ConfigManager.getStringSharedPreferences("token", BaseApplication
                .getInstance());
        mParams = params;
        mType = type;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isJSONParams() {
        // Returns true, unlike the other request classes in this package, which all return false.
        return true;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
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
