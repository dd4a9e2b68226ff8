/*
 * Asks the server whether the saved token is still valid, using a GET to user/login/auth with the
 * token in the query string, and maps the data of a successful reply onto AuthModule. It extends
 * AbstractRequest directly, so BaseRequest's User-Agent and token headers are not sent, and a
 * status 1000 reply posts no exit event. Replies are parsed with the same status/data envelope,
 * but success always reports the message "success" instead of the server's msg.
 */
package org.jy.driving.module.http;

import com.google.gson.Gson;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.request.AbstractRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.AuthModule;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.base.BaseContent;

public class CheckCookieRequest extends AbstractRequest {
    /**
     * Holds only what addMyHeaders puts in it; no fixed headers are added.
     */
    private HashMap<String, String> headerMap = new HashMap<>();


    public void addMyHeaders(HashMap<String, String> headers) {
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        addMyHeaders(headerMap);
        return headerMap;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }

    @Override
    public <T> void parseResult(String result, MyCallback<T> callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject resultJSON = new JSONObject(result);
            // A missing status reads as 0, so it counts as success.
            if (resultJSON.optInt("status") == 0) {
                Type resultType = getResultType();
                if (resultType == null || resultType == Void.class) {
                    callback.onSuccess(null, "success");
                } else {
                    Object resultData = resultJSON.opt("data");
                    Gson gson = new Gson();
                    if (resultData != null) {
                        // getResultType is fixed, so the data is always mapped onto AuthModule.
                        T resultObj = gson.fromJson(resultData.toString(), getResultType());
                        callback.onSuccess(resultObj, "success");
                    } else {
                        callback.onSuccess(null, "success");
                    }
                }
            } else {
                int code = resultJSON.optInt("status");
                String msg = resultJSON.optString("msg");
                callback.onError(code, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Uses the same -111 code and message as BaseRequest for a body that is not JSON.
            callback.onError(-111, "响应数据格式错误");
        }
    }

    @Override
    public String getUrl() {
        // The token is read when the URL is built, so the stored value at send time is the one
        // checked.
        return BaseContent.baseUrl + "user/login/auth?token=" + ConfigManager.getStringSharedPreferences
                ("token", BaseApplication.getInstance());
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // There is no body; the token travels only in the URL.
        return null;
    }

    @Override
    public Type getResultType() {
        return AuthModule.class;
    }

}
