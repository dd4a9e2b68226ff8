/*
 * Read-only response holder: a status code, a message and a list of CityArea entries in data.
 */
package org.jy.driving.ui.bean;

import java.util.ArrayList;

import org.jy.driving.base.model.BaseModel;

/**
 * 地区列表的返回
 */
public class CityAreas extends BaseModel {
    private static final long serialVersionUID = 1L;

    /**
     * A bare int; the meaning of each value is not defined in this class.
     */
    private int status;
    private String msg;
    private ArrayList<CityArea> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<CityArea> getData() {
        return data;
    }
}
