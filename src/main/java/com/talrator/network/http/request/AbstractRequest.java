package com.talrator.network.http.request;

import com.talrator.network.http.callback.MyCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求Request抽象
 */
public abstract class AbstractRequest {

    /**
     * Created lazily by addParam and addParamByObj. It stays null until one of them is called. The
     * executor sends these with the request's own parameters.
     */
    private JSONObject defaultParams;

    public JSONObject getDefaultParams() {
        return defaultParams;
    }

    /**
     * 获取请求的URL
     * @return 返回URL
     */
    public abstract String getUrl();

    /**
     * 获取请求方法，如GET,POST等
     * @return 请求方法
     */
    public abstract RequestMethod getRequestMethod();

    /**
     * 获取请求的参数
     * @return 请求的参数
     */
    public abstract HashMap<String,Object> getRequestParams();

    /**
     * 获取请求头Header内容
     * @return Header的键值对
     */
    public abstract HashMap<String,String> getHeaders();

    /**
     * 获取请求返回结果的类型
     * @return Type 类型
     */
    public abstract Type getResultType();

    /**
     * 解析返回结果
     */
    public abstract <T> void parseResult(String result, MyCallback<T> callback);

    /**
     * 是否是测试环境
     * @return	默认是false
     */
    public boolean isTestMode() {
        // Overriding this to return true makes the executor return getTestData() without any
        // network call.
        return false;
    }

    /**
     * 拿到测试数据
     * @return	返回测试数据，默认是null
     */
    public Object getTestData() {
        // The executor casts this value to the callback's data type, so an override must return a
        // matching object.
        return null;
    }

    /**
     * 是否使用JSON格式的数据
     * @return 使用JSON格式时返回true
     */
    public abstract boolean isJSONParams();

    /**
     * 请求方法
     */
    public enum RequestMethod{
        POST, GET, PUT, DELETE, OPTIONS
    }

    /**
     * Adding the same key again replaces the earlier value. JSONException is printed and the value
     * skipped.
     */
    public void addParam(String key, String value) {
        if (defaultParams == null) {
            defaultParams = new JSONObject();
        }

        try {
            defaultParams.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addParam but keeps the object as is. Values such as NaN make JSONObject.put throw,
     * and that value is skipped.
     */
    public void addParamByObj(String key, Object obj) {
        if (defaultParams == null) {
            defaultParams = new JSONObject();
        }

        try {
            defaultParams.put(key, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
