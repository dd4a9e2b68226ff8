/*
 * Holds the detail of one order as a plain bean with the same field set as CommentModule, minus
 * evaluatetime. It declares no equals or hashCode of its own, so unlike CommentModule, two
 * instances with identical data are compared by whatever CommonModule or Object provides. Every
 * field defaults to 0 or null until its setter runs.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：详细订单实体bean
 */
public class OrderDetailModule extends CommonModule {



    /**
     * evaluateId : 0
     * fee : 0
     * licnum : 0
     * orderId : 0
     * overall : 0
     * payTime : 0
     * payType : 0
     * phone : string
     * photo : string
     * projectName : string
     * recordId : 0
     * studyTime : 0
     * subject : 0
     * teachlevel : string
     */

    private String coachName;
    /**
     * evaluateId, fee, overall, payType, recordId and subject are ints, so a value of 0 cannot be
     * told apart from one that was never set.
     */
    private int evaluateId;
    private int fee;
    private String licnum;
    /**
     * orderId, licnum, payTime and studyTime are Strings although the sample lists 0 for several
     * of them. They keep whatever text is given and are never parsed here.
     */
    private String orderId;
    private int overall;
    private String payTime;
    private int payType;
    private String phone;
    private String photo;
    private String projectName;
    private int recordId;
    private String studyTime;
    private int subject;
    private String teachlevel;

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getLicnum() {
        return licnum;
    }

    public void setLicnum(String licnum) {
        this.licnum = licnum;
    }

    /**
     * Returns the order id as text, so callers comparing ids must use equals rather than ==.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOverall() {
        return overall;
    }

    public void setOverall(int overall) {
        this.overall = overall;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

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

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getTeachlevel() {
        return teachlevel;
    }

    public void setTeachlevel(String teachlevel) {
        this.teachlevel = teachlevel;
    }
}
