/*
 * Groups time and mileage figures for two subjects under one object extending CommonModule, each
 * subject in its own nested bean. The two nested classes have identical fields but are distinct
 * types, so a SubjectTwoBean cannot be passed where a SubjectThreeBean is expected, and code
 * handling both must be written for each. Either subject reference stays null until its setter
 * runs.
 */
package org.jy.driving.module.db_module;

public class ClassTimeInfoModule extends CommonModule {


    /**
     * The field names keep the underscore spelling of the sample keys.
     */
    private SubjectThreeBean subject_three;
    private SubjectTwoBean subject_two;

    public SubjectThreeBean getSubject_three() {
        return subject_three;
    }

    public void setSubject_three(SubjectThreeBean subject_three) {
        this.subject_three = subject_three;
    }

    public SubjectTwoBean getSubject_two() {
        return subject_two;
    }

    public void setSubject_two(SubjectTwoBean subject_two) {
        this.subject_two = subject_two;
    }

    /**
     * Being a static nested class, an instance holds no reference to an enclosing
     * ClassTimeInfoModule and can be created on its own.
     */
    public static class SubjectThreeBean {
        /**
         * totaltime : 2560
         * balance : 64
         * class_hour : 64
         * validtime : 66
         * mileage : 2520
         */

        private String totaltime;
        private String balance;
        private String class_hour;
        private String validtime;
        /**
         * Only mileage is an int. totaltime, balance, class_hour and validtime are Strings even
         * though the sample values are whole numbers, so callers must parse them before doing
         * arithmetic and handle text that is not a number.
         */
        private int mileage;

        public String getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(String totaltime) {
            this.totaltime = totaltime;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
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

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }
    }

    /**
     * Has the same shape as SubjectThreeBean, but a field added to one class is not added to the
     * other.
     */
    public static class SubjectTwoBean {
        /**
         * totaltime : 2560
         * balance : 64
         * class_hour : 64
         * validtime : 66
         * mileage : 2520
         */

        private String totaltime;
        private String balance;
        private String class_hour;
        private String validtime;
        private int mileage;

        public String getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(String totaltime) {
            this.totaltime = totaltime;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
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

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }
    }

}
