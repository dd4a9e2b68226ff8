/*
 * Read-only holder for one review the user wrote about a coach. It carries the session's name,
 * date and time range alongside the star score.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：我对教练的评价(查看评价)的实体bean
 */
public class SelfCoachCommentModule extends CommonModule {

    /**
     * coachName : 教练姓名
     * scheduleName : 课程名称
     * scheduledate : 2018-05-01
     * times : 08:00-10:00
     * overall : 5 (星级)
     * teachlevel : 评价内容
     */

    private String coachName;
    private String scheduleName;
    private String scheduledate;
    private String times;
    /**
     * A whole number of stars here, unlike the fractional rating kept by SelfReservationModule.
     */
    private int overall;
    private String teachlevel;

    public String getCoachName() {
        return coachName;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getScheduledate() {
        return scheduledate;
    }

    public String getTimes() {
        return times;
    }

    public int getOverall() {
        return overall;
    }

    public String getTeachlevel() {
        return teachlevel;
    }
}
