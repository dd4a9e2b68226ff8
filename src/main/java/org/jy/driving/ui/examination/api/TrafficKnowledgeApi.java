/*
 * Holds the traffic-rules Q&A endpoint and builds its parameters: the saved login token and the
 * entry id, in a new map each call.
 */
package org.jy.driving.ui.examination.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

/**
 * 交规问答
 */
public class TrafficKnowledgeApi {

    public static final String URL = Url.BASE_URL + "/index/trafficKnowledge";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_CNUM = "cNum";
    public static final String PARAM_SUBJECT = "subject";
    public static final String PARAM_SNUM = "id";

    /**
     * 参数
     *
     * @param id 交规问答
     */
    public static HashMap<String, String> getParams(int id) {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        // The int is sent as its decimal string under key "id", so an id of 7 goes out as "7".
        mMap.put(PARAM_SNUM, String.valueOf(id));
        return mMap;
    }
}
