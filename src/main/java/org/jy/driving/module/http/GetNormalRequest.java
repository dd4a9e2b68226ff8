/*
 * Builds GET requests that carry the saved token as a query parameter. It reuses BaseRequest's
 * headers and envelope parsing, and the caller supplies the result type that Gson maps the data
 * onto.
 */
package org.jy.driving.module.http;

import com.talrator.network.http.request.AbstractRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;

public class GetNormalRequest<T> extends BaseRequest {

    private String mUrl;
    private Type mType;
    public static final String AND_MARK = "&";
    public static final String QUESTION_MARK = "?";

    public GetNormalRequest(String url, Type type) {
        mUrl = url;
        mType = type;
    }

    @Override
    public String getUrl() {
        // "token=" is appended with no separator, so the caller's URL must already end in "?" or
        // "&": "…/list?" becomes "…/list?token=…". The token is read again on each call.
        return mUrl + "token=" + ConfigManager.getStringSharedPreferences("token", BaseApplication
                .getInstance());
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // Nothing is sent as parameters; any other query values must already be in the URL.
        return null;
    }

    @Override
    public Type getResultType() {
        return mType;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
