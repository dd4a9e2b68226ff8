/*
 * Read-only holder for one booked lesson on a chosen day, with the coach's contact details and two
 * flags that decide what the row offers. Its two ids serve different calls: id identifies the
 * booking to cancel, and evaluateId the review to open.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：我的预约(某天的预约课程)list的实体bean
 */
public class SelfReservationModule extends CommonModule {

    /**
     * id : 预约id，取消时回传
     * evaluateId : 评价id，查看点评时回传
     * coachName : 教练姓名
     * photo : 教练头像
     * mobile : 教练电话
     * overall : 4.5
     * scheduleDate : 2018-05-01
     * times : 08:00-10:00
     * scheduleName : 课程名称
     * cancelButton : 是否可取消
     * evaluated : 是否已点评
     */

    private int id;
    private int evaluateId;
    private String coachName;
    private String photo;
    private String mobile;
    /**
     * Kept as a double so a fractional rating such as 4.5 survives.
     */
    private double overall;
    private String scheduleDate;
    private String times;
    private String scheduleName;
    /**
     * The boolean getters use the is- prefix, so these read as isCancelButton() and isEvaluated().
     */
    private boolean cancelButton;
    private boolean evaluated;

    public int getId() {
        return id;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getMobile() {
        return mobile;
    }

    public double getOverall() {
        return overall;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getTimes() {
        return times;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public boolean isCancelButton() {
        return cancelButton;
    }

    public boolean isEvaluated() {
        return evaluated;
    }
}
