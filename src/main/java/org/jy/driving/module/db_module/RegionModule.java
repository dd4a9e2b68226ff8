/*
 * Holds one region's numeric id and name. Unlike the other beans, the id has a sentinel default,
 * while name stays null.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：区县(学车地点)的实体bean
 */
public class RegionModule extends CommonModule {

    /**
     * id : 320102
     * name : 玄武区
     */

    /**
     * -1 until set: an entry made with new RegionModule() stands for "all regions", which
     * RegionAdapter hands on as an empty id.
     */
    private int id = -1;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
