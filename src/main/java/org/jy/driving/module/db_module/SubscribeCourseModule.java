/*
 * Holder for one bookable coach session in online booking, read-only apart from Java
 * serialization. available gives the session's state as a code, and the reason text goes with code
 * 2. id is the value the booking call sends back.
 */
package org.jy.driving.module.db_module;

import java.io.Serializable;

/**
 * 功能：在线约课可选课程的实体bean；选中后整个放进 Intent (Serializable)
 */
public class SubscribeCourseModule extends CommonModule implements Serializable {

    /**
     * A fixed serialVersionUID keeps an instance written into an Intent readable by this class
     * after compatible changes. Fields inherited from CommonModule are carried only if
     * CommonModule is itself Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id : 排班id，预约时回传
     * coachName : 教练姓名
     * trainType : C1
     * scheduledate : 2018-05-01
     * times : 08:00-10:00
     * licnum : 车牌
     * scheduleName : 科目二、科目三 (以、分隔)
     * subPlaces : 已约人数
     * surplusPlaces : 还可约人数
     * available : 0-可约 1-已过期 2-不可约(见unavailableReason)
     * unavailableReason : 不可约原因
     */

    private int id;
    private String coachName;
    private String trainType;
    private String scheduledate;
    private String times;
    private String licnum;
    private String scheduleName;
    /**
     * subPlaces counts seats taken and surplusPlaces seats left. Both are plain ints, and nothing
     * here checks them against each other.
     */
    private int subPlaces;
    private int surplusPlaces;
    private int available;
    private String unavailableReason;

    public int getId() {
        return id;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getScheduledate() {
        return scheduledate;
    }

    public String getTimes() {
        return times;
    }

    public String getLicnum() {
        return licnum;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public int getSubPlaces() {
        return subPlaces;
    }

    public int getSurplusPlaces() {
        return surplusPlaces;
    }

    public int getAvailable() {
        return available;
    }

    public String getUnavailableReason() {
        return unavailableReason;
    }
}
