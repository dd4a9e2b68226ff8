/*
 * All four strings are exposed through getters only and stay null until the bean is filled from a
 * reply.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：最近一次报名信息的实体bean
 */
public class ApplyInfoModule extends CommonModule {

    /**
     * insCode : 驾校编号
     * insName : 驾校名称
     * name : 报名人姓名
     * phone : 报名手机号
     */

    private String insCode;
    private String insName;
    private String name;
    /**
     * The phone number is kept as a string, so leading zeros and formatting survive.
     */
    private String phone;

    public String getInsCode() {
        return insCode;
    }

    public String getInsName() {
        return insName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
