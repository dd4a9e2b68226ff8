/*
 * Read-only holder for one bookable time slot: an id plus start and end times kept as text such as
 * 08:00 and 10:00, never parsed here.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：可预约时段的实体bean
 */
public class TimeModule extends CommonModule {

    /**
     * id : 1 (时段id)
     * startTime : 08:00
     * endTime : 10:00
     */

    private int id;
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
