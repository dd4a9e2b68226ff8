/*
 * Supplies the shared behaviour for the app's JSON API requests: headers that carry the client
 * identity and the saved token, POST as the default method, and a parser that turns the server's
 * status/msg/data envelope into callback calls. Subclasses give the URL, parameters and result
 * type. The networking library asks for getHeaders when sending and later hands the body text to
 * parseResult, which picks success or error.
 */
package org.jy.driving.module.http;

import com.google.gson.Gson;
import com.talrator.network.http.callback.MyCallback;
import com.talrator.network.http.request.AbstractRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.AppUtils;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.LogUtil;

public abstract class BaseRequest extends AbstractRequest {
    /**
     * Reused across calls: every getHeaders call writes into this same map, so a key put once
     * stays until it is overwritten.
     */
    private HashMap<String, String> headerMap = new HashMap<>();


    /**
     * Runs before the fixed headers are written, so anything a subclass puts under User-Agent or
     * token here is replaced.
     */
    public void addMyHeaders(HashMap<String, String> headers) {
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        addMyHeaders(headerMap);
        headerMap.put("User-Agent", "teacher/" + AppUtils.getCurrentVersion() + " ( " + "Android" + "; " +
                AppUtils.getSystemInfo() + " )");
        // The token is read from shared preferences on every call, so a token saved after the
        // request object was made is still sent.
        headerMap.put("token", ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        return headerMap;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public <T> void parseResult(String result, MyCallback<T> callback) {
        if (callback == null) {
            return;
        }
        LogUtil.d("TAG", result);
        try {
            JSONObject resultJSON = new JSONObject(result);
            String msg = resultJSON.optString("msg");
            // optInt returns 0 when status is absent, so a body such as {"msg":"ok"} is treated as
            // success.
            if (resultJSON.optInt("status") == 0) {
                Type resultType = getResultType();
                if (resultType == null || resultType == Void.class) {
                    callback.onSuccess(null, msg);
                } else {
                    // Gson maps the data text onto getResultType(); for example
                    // {"status":0,"data":{"id":3}} becomes a result object whose id field is 3.
                    Object resultData = resultJSON.opt("data");
                    Gson gson = new Gson();
                    if (resultData != null) {
                        T resultObj = gson.fromJson(resultData.toString(), getResultType());
                        callback.onSuccess(resultObj, msg);
                    } else {
                        callback.onSuccess(null, msg);
                    }
                }
            } else {
                int code = resultJSON.optInt("status");
                // The callback hears about the error before the exit event is posted.
                callback.onError(code, msg);
                // status 1000 means the session is no longer valid
                if (code == 1000) {
                    EventBus.getDefault().post("exit");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object ends here with code -111 and a fixed message.
            callback.onError(-111, "响应数据格式错误");
        }
    }

}
