/*
 * Builds the parameters for updating the user's change type and training type, adding the token
 * and user id stored in shared preferences.
 */
package org.jy.driving.ui.api;

import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.Url;

public class UpdateUserApi {

    public static final String URL = Url.BASE_URL + "/user/updateUser";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_USERID="userId";
    public static final String PARAM_CHANGETYPE = "changeType";
    public static final String PARAM_TRAINTYPE = "trainType";

    /**
     * The map ends up with four keys whatever the put sequence, since HashMap keeps no insertion
     * order.
     */
    public static HashMap<String, String> getParams(String changeType, String trainType) {
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_TOKEN, ConfigManager.getStringSharedPreferences("token",BaseApplication.getInstance()));
        params.put(PARAM_CHANGETYPE, changeType);
        params.put(PARAM_TRAINTYPE, trainType);
        params.put(PARAM_USERID, ConfigManager.getStringSharedPreferences("user_id",BaseApplication.getInstance()));
        return params;
    }
}
