/*
 * Builds the registration request parameters from the student's id card, name, training type and
 * area code. Unlike the other request builders here it reads nothing from shared preferences: the
 * token is sent as an empty string and the mobile field as the fixed text "0", so the map depends
 * only on the four arguments.
 */
package org.jy.driving.ui.api;

import java.util.HashMap;

import org.jy.driving.util.Url;

public class RegisterApi {

    public static final String URL = Url.BASE_URL + "/user/register";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_IDCARD = "idCard";
    public static final String PARAM_STUNAME = "stuname";
    public static final String PARAM_TRAINTYPE = "trainType";
    public static final String PARAM_AREACODE = "areaCode";
    public static final String PARAM_MOBILE = "mobile";


    public static HashMap<String, String> getParams(String idCard, String stuname, String trainType, String areaCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_TOKEN, "");
        params.put(PARAM_IDCARD, idCard);
        params.put(PARAM_STUNAME, stuname);
        params.put(PARAM_TRAINTYPE, trainType);
        params.put(PARAM_AREACODE, areaCode);
        params.put(PARAM_MOBILE, "0");
        return params;
    }

}
