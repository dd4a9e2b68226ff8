/*
 * A read-only bean for one school in a list. price and distance are strings so they can hold text
 * or be empty, while overAll is a float.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：驾校列表(首页、我的收藏)的实体bean
 */
public class InstitutionModule extends CommonModule {

    /**
     * inscode : 驾校编号
     * shortName : 驾校简称
     * logo : 图片地址
     * overAll : 4.5 (评分)
     * address : 地址
     * price : 3800 或 面议
     * distance : 2.3 (km，未定位时为空)
     */

    private String inscode;
    private String shortName;
    private String logo;
    /**
     * overAll stays 0.0 when the reply omits it, which cannot be told apart from a real zero.
     */
    private float overAll;
    private String address;
    private String price;
    private String distance;

    public String getInscode() {
        return inscode;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLogo() {
        return logo;
    }

    public float getOverAll() {
        return overAll;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }
}
