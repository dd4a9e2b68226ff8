/*
 * Builds the banner request: the shared base URL plus the advs path, and a parameter map with the
 * saved token, a type of 2, page number 1 and page size 4.
 */
package org.jy.driving.ui.examination.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

/**
 * 课程页的广告(滚动栏)
 */
public class GetAdvsApi {

    /**
     * Joined to the base URL with no leading slash, unlike the paths in the ui.api classes.
     */
    public static final String URL = Url.BASE_URL + "index/advs";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_PAGENO = "pageNo";
    public static final String PARAM_PAGESIZE = "pageSize";

    /**
     * The learning pages' banners: type 2 (TRAIN_ADVS in Url), first page of four.
     */
    public static HashMap<String, String> getParams() {
        // All values are strings because the map is typed String to String. The numbers go in as
        // "2", "1" and "4".
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));
        mMap.put(PARAM_TYPE, "2");
        mMap.put(PARAM_PAGENO, "1");
        mMap.put(PARAM_PAGESIZE, "4");
        return mMap;
    }
}
