/*
 * Carries the detail view of one coach: a nested CoachBean with the coach's own data, a collectd
 * flag, and a list of evaluations typed as SchoolCommentModule. CoachBean is a static nested
 * class, so it can be built without an enclosing instance.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 功能：详细地教练bean
 */
public class CoachDetailModule extends CommonModule {

    /**
     * coach : {"coachNum":"x001","overall":3,"teachDate":1024,"teachPermitted":"A1"}
     * collectd : false
     * evaluates : []
     */

    private CoachBean coach;
    /**
     * Defaults to false, so a flag that was never set reads the same as one set to false.
     */
    private boolean collectd;
    /**
     * 评论按学校评论处理
     */
    private List<SchoolCommentModule> evaluates;

    public CoachBean getCoach() {
        return coach;
    }

    public void setCoach(CoachBean coach) {
        this.coach = coach;
    }

    public boolean isCollectd() {
        return collectd;
    }

    public void setCollectd(boolean collectd) {
        this.collectd = collectd;
    }

    /**
     * Returns the stored list reference, or null if it was never set. An empty list, as in the
     * sample, and null are different cases for callers.
     */
    public List<SchoolCommentModule> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<SchoolCommentModule> evaluates) {
        this.evaluates = evaluates;
    }

    public static class CoachBean {
        /**
         * coachNum : x001
         * overall : 3.0
         * teachDate : 1024
         * teachPermitted : A1
         */

        private String coachNum;
        private String mobile;
        private String name;
        /**
         * overall is a float, so the sample value 3 is held as 3.0 and fractional values are kept.
         */
        private float overall;
        private String photo;
        /**
         * teachDate is an int while the other coach fields are Strings. mobile, name and photo do
         * not appear in the sample and stay null until set.
         */
        private int teachDate;
        private String teachPermitted;

        public String getTeachPermitted() {
            return teachPermitted;
        }

        public void setTeachPermitted(String teachPermitted) {
            this.teachPermitted = teachPermitted;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getOverall() {
            return overall;
        }

        public void setOverall(float overall) {
            this.overall = overall;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getTeachDate() {
            return teachDate;
        }

        public void setTeachDate(int teachDate) {
            this.teachDate = teachDate;
        }

        public String getCoachNum() {
            return coachNum;
        }

        public void setCoachNum(String coachNum) {
            this.coachNum = coachNum;
        }
    }
}
