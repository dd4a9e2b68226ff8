/*
 * Holds one course with its time figures, project name, status and a list of class records, and
 * defines value equality over all of them. equals compares every field, including the record list
 * element by element, and hashCode mixes the same seven fields. This is why ClassRecordBean needs
 * its own matching equals and hashCode for the course-level methods to hold.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 功能：课程的实体bean
 */
public class CourseModule extends CommonModule {

    /**
     * totaltime : 2560
     * class_hour : 64
     * validtime : 66
     * project_name : 新手理论培训班(A1证)
     * mileage : 2520
     * class_record : [{"studyTime":"2016-09-07T10:04:13","recordId":42}]
     * status : 0
     */

    private String totaltime;
    /**
     * class_hour, validtime and totaltime are Strings although the sample values are numbers,
     * while mileage and status are ints that default to 0.
     */
    private String class_hour;
    private String validtime;
    private String project_name;
    private int mileage;
    private int status;
    /**
     * studyTime : 2016-09-07T10:04:13
     * recordId : 42
     */

    private List<ClassRecordBean> class_record;


    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public String getClass_hour() {
        return class_hour;
    }

    public void setClass_hour(String class_hour) {
        this.class_hour = class_hour;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ClassRecordBean> getClass_record() {
        return class_record;
    }

    public void setClass_record(List<ClassRecordBean> class_record) {
        this.class_record = class_record;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CourseModule that = (CourseModule) o;

        if (totaltime != null ? !totaltime.equals(that.totaltime) : that.totaltime != null) return false;
        if (class_hour != null ? !class_hour.equals(that.class_hour) : that.class_hour != null) return false;
        if (validtime != null ? !validtime.equals(that.validtime) : that.validtime != null) return false;
        // equals compares the fields in a different order than hashCode combines them. This is
        // fine as long as both cover the same set.
        if (mileage != that.mileage) return false;
        if (status != that.status) return false;
        if (project_name != null ? !project_name.equals(that.project_name) : that.project_name != null)
            return false;
        // List.equals compares the size and then each pair of elements in order, so the same
        // records in a different order make two courses unequal. Two null lists count as equal.
        return !(class_record != null ? !class_record.equals(that.class_record) : that.class_record != null);

    }

    @Override
    public int hashCode() {
        int result = totaltime != null ? totaltime.hashCode() : 0;
        result = 31 * result + (class_hour != null ? class_hour.hashCode() : 0);
        result = 31 * result + (validtime != null ? validtime.hashCode() : 0);
        result = 31 * result + (project_name != null ? project_name.hashCode() : 0);
        result = 31 * result + mileage;
        result = 31 * result + status;
        // List.hashCode is built from each element's hashCode in order, which is why
        // ClassRecordBean overrides hashCode.
        result = 31 * result + (class_record != null ? class_record.hashCode() : 0);
        return result;
    }

    /**
     * One study record inside a course: an int recordId and a studyTime that is kept as text and
     * never parsed here.
     */
    public static class ClassRecordBean {
        private int recordId;
        private String studyTime;

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getStudyTime() {
            return studyTime;
        }

        public void setStudyTime(String studyTime) {
            this.studyTime = studyTime;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ClassRecordBean that = (ClassRecordBean) o;

            if (recordId != that.recordId) return false;
            return !(studyTime != null ? !studyTime.equals(that.studyTime) : that.studyTime != null);

        }

        @Override
        public int hashCode() {
            // For the sample recordId 42 with a null studyTime, this gives 42 * 31 + 0 = 1302.
            // Equal records always get equal values because both methods use the same two fields.
            int result = recordId;
            result = 31 * result + (studyTime != null ? studyTime.hashCode() : 0);
            return result;
        }
    }
}
