/*
 * Wraps one position push. The coordinates sit in a nested DataBean, so getData stays null until
 * data is set.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：车辆位置推送(socket "messageevent")的实体bean
 */
public class LocationSocketModule extends CommonModule {

    /**
     * data : {"longitude":118.79476,"latitude":32.039113}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Both coordinates
     * default to 0.0.
     */
    public static class DataBean {
        /**
         * longitude : 车辆经度
         * latitude : 车辆纬度
         */

        private double longitude;
        private double latitude;

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
