/*
 * A read-only bean for one order with value-based equals and hashCode over every field. Two
 * instances built from separate replies compare equal when all their data matches, and both
 * methods use the same fields, so equal objects get equal hashes.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：我的订单list的实体bean
 */
public class OrderModule extends CommonModule {

    /**
     * orderId : 20180501_0001
     * evaluated : 0-未评价 1-已评价
     * fee : 0
     * projectName : string
     * payType : 1-学员卡 2-现金 3-微信 4-支付宝
     * payTime : string
     * studyTime : string
     * recordId : 0
     * coachName : string
     * licnum : string
     */

    private String orderId;
    private int evaluated;
    private int fee;
    private String projectName;
    private int payType;
    private String payTime;
    private String studyTime;
    private int recordId;
    private String coachName;
    private String licnum;

    public String getOrderId() {
        return orderId;
    }

    public int getEvaluated() {
        return evaluated;
    }

    public int getFee() {
        return fee;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getLicnum() {
        return licnum;
    }


    /**
     * OrderActivity diffs the pages with BaseRVAdapter.DiffCallback, which compares with equals
     * and hashCode.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits. Comparing getClass rather than using instanceof means a
        // subclass instance never equals an OrderModule.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderModule that = (OrderModule) o;

        if (evaluated != that.evaluated) return false;
        if (fee != that.fee) return false;
        if (payType != that.payType) return false;
        if (recordId != that.recordId) return false;
        // Strings compare null-safely: two nulls match, but null against a value does not.
        if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) return false;
        if (projectName != null ? !projectName.equals(that.projectName) : that.projectName != null)
            return false;
        if (payTime != null ? !payTime.equals(that.payTime) : that.payTime != null) return false;
        if (studyTime != null ? !studyTime.equals(that.studyTime) : that.studyTime != null)
            return false;
        if (coachName != null ? !coachName.equals(that.coachName) : that.coachName != null)
            return false;
        // The last check is returned negated, so the method is true only when licnum also matches.
        return !(licnum != null ? !licnum.equals(that.licnum) : that.licnum != null);

    }

    @Override
    public int hashCode() {
        // Combines fields in order with the multiplier 31, with null strings contributing 0 and
        // overflow wrapping silently. Example: all fields null or 0 gives 0 at every step, so the
        // hash is 0. A field used here must also be compared in equals, or equal orders could hash
        // differently.
        int result = orderId != null ? orderId.hashCode() : 0;
        result = 31 * result + evaluated;
        result = 31 * result + fee;
        result = 31 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 31 * result + payType;
        result = 31 * result + (payTime != null ? payTime.hashCode() : 0);
        result = 31 * result + (studyTime != null ? studyTime.hashCode() : 0);
        result = 31 * result + recordId;
        result = 31 * result + (coachName != null ? coachName.hashCode() : 0);
        result = 31 * result + (licnum != null ? licnum.hashCode() : 0);
        return result;
    }
}
