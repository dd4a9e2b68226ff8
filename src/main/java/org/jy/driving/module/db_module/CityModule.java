/*
 * The city code is a string, not an int. Both getters return null until the fields are filled.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：城市的实体bean
 */
public class CityModule extends CommonModule {

    /**
     * id : 320100 (城市编码)
     * name : 南京市
     */

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
