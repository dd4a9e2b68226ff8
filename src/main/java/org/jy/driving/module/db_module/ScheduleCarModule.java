/*
 * A read-only bean pairing a training car's plate with its device number. Both stay null until
 * filled.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：教练车的实体bean
 */
public class ScheduleCarModule extends CommonModule {

    /**
     * licnum : 车牌
     * devnum : 车载设备号，查看车辆位置用
     */

    private String licnum;
    private String devnum;

    public String getLicnum() {
        return licnum;
    }

    public String getDevnum() {
        return devnum;
    }
}
