/*
 * A read-only bean for one shuttle. phone and devnum are strings kept as received, and all four
 * getters return null until the fields are filled.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：班车(接送车)的实体bean
 */
public class ScheduleBusModule extends CommonModule {

    /**
     * licenceNumber : 车牌
     * driverName : 司机姓名
     * phone : 司机电话(11位时可拨打)
     * devnum : 车载设备号，查看车辆位置用
     */

    private String licenceNumber;
    private String driverName;
    private String phone;
    private String devnum;

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDevnum() {
        return devnum;
    }
}
