/*
 * Read-only pair of an area code and an area name, serializable so it can travel inside a
 * serialized list.
 */
package org.jy.driving.ui.bean;

import java.io.Serializable;

/**
 * 地区：编码和名称
 */
public class CityArea implements Serializable {
    private static final long serialVersionUID = 1L;

    private String areaCode;
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
