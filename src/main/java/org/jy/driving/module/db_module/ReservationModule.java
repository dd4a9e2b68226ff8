/*
 * A read-only bean for one bookable schedule slot. Its equals and hashCode cover all eight fields,
 * so a slot re-read from the server matches its earlier copy only when nothing has changed,
 * including the seat counts.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：可预约课程(排班)list的实体bean
 */
public class ReservationModule extends CommonModule {

    /**
     * id : 0 (排班id，预约时回传)
     * coachName : string
     * licnum : 车牌
     * scheduledate : 2018-05-01
     * times : 08:00-10:00
     * projectName : 课程内容
     * places : 剩余名额
     * subPlaces : 已约名额
     */

    private int id;
    private String coachName;
    private String licnum;
    private String scheduledate;
    private String times;
    private String projectName;
    /**
     * places and subPlaces are part of equality, so a change in either makes the slot count as
     * different.
     */
    private int places;
    private int subPlaces;

    public int getId() {
        return id;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getLicnum() {
        return licnum;
    }

    public String getScheduledate() {
        return scheduledate;
    }

    public String getTimes() {
        return times;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getPlaces() {
        return places;
    }

    public int getSubPlaces() {
        return subPlaces;
    }


    /**
     * ReservationFragment diffs the pages with BaseRVAdapter.DiffCallback, which compares with
     * equals and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance is never equal to a ReservationModule.
        if (o == null || getClass() != o.getClass()) return false;

        ReservationModule that = (ReservationModule) o;

        // The cheap int comparisons run first, before the null-safe string checks.
        if (id != that.id) return false;
        if (places != that.places) return false;
        if (subPlaces != that.subPlaces) return false;
        if (coachName != null ? !coachName.equals(that.coachName) : that.coachName != null)
            return false;
        if (licnum != null ? !licnum.equals(that.licnum) : that.licnum != null) return false;
        if (scheduledate != null ? !scheduledate.equals(that.scheduledate) : that.scheduledate != null)
            return false;
        if (times != null ? !times.equals(that.times) : that.times != null) return false;
        // Returned negated, so the method is true only when projectName matches as well, with two
        // nulls counting as a match.
        return !(projectName != null ? !projectName.equals(that.projectName) : that.projectName != null);

    }

    @Override
    public int hashCode() {
        // Starts from id, then folds in each field with the multiplier 31 in the order listed,
        // with overflow wrapping silently. Every field here is also compared in equals, so equal
        // slots hash alike, and null strings add 0.
        int result = id;
        result = 31 * result + (coachName != null ? coachName.hashCode() : 0);
        result = 31 * result + (licnum != null ? licnum.hashCode() : 0);
        result = 31 * result + (scheduledate != null ? scheduledate.hashCode() : 0);
        result = 31 * result + (times != null ? times.hashCode() : 0);
        result = 31 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 31 * result + places;
        result = 31 * result + subPlaces;
        return result;
    }
}
