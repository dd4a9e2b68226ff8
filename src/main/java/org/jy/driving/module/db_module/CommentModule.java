/*
 * Holds one entry of a comment list and, unlike most beans here, defines value equality. equals
 * compares all sixteen fields and hashCode mixes the same sixteen, so two instances built from the
 * same data count as equal in lists and in hash-based collections.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：评论list的实体bean
 */
public class CommentModule extends CommonModule {


    /**
     * evaluateId : 0
     * evaluatetime : string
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
    private int evaluateId;
    private String evaluatetime;
    private int fee;
    private String licnum;
    /**
     * orderId and licnum are Strings even though the sample shows 0 for them, so equals compares
     * them as text.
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

    public String getEvaluatetime() {
        return evaluatetime;
    }

    public void setEvaluatetime(String evaluatetime) {
        this.evaluatetime = evaluatetime;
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


    /**
     * Any field added to the class must go into both equals and hashCode, or equal objects could
     * get different hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means an instance of a subclass never equals a
        // CommentModule, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        CommentModule that = (CommentModule) o;

        // The six int fields are checked first. The order only changes how soon a mismatch
        // returns, not the result.
        if (evaluateId != that.evaluateId) return false;
        if (fee != that.fee) return false;
        if (overall != that.overall) return false;
        if (payType != that.payType) return false;
        if (recordId != that.recordId) return false;
        if (subject != that.subject) return false;
        // Each String uses a null-aware test: two nulls count as equal, while one null and one
        // value do not. coachName is included here although the sample list above omits it.
        if (coachName != null ? !coachName.equals(that.coachName) : that.coachName != null)
            return false;
        if (evaluatetime != null ? !evaluatetime.equals(that.evaluatetime) : that.evaluatetime != null)
            return false;
        if (licnum != null ? !licnum.equals(that.licnum) : that.licnum != null) return false;
        if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) return false;
        if (payTime != null ? !payTime.equals(that.payTime) : that.payTime != null) return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;
        if (photo != null ? !photo.equals(that.photo) : that.photo != null) return false;
        if (projectName != null ? !projectName.equals(that.projectName) : that.projectName != null)
            return false;
        if (studyTime != null ? !studyTime.equals(that.studyTime) : that.studyTime != null)
            return false;
        // The negated form returns true exactly when teachlevel matches under the same null rule,
        // which finishes the comparison.
        return !(teachlevel != null ? !teachlevel.equals(that.teachlevel) : that.teachlevel != null);

    }

    @Override
    public int hashCode() {
        // Starts from coachName's hash, or 0 when it is null. Each later field then multiplies the
        // total by 31 and adds that field's hash. With every String null and every int 0, the
        // result stays 0 the whole way through.
        int result = coachName != null ? coachName.hashCode() : 0;
        // The running total overflows int for most real data and wraps around silently, as Java
        // int arithmetic does. Only consistency with equals matters for the result.
        result = 31 * result + evaluateId;
        result = 31 * result + (evaluatetime != null ? evaluatetime.hashCode() : 0);
        result = 31 * result + fee;
        result = 31 * result + (licnum != null ? licnum.hashCode() : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        result = 31 * result + overall;
        result = 31 * result + (payTime != null ? payTime.hashCode() : 0);
        result = 31 * result + payType;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (photo != null ? photo.hashCode() : 0);
        result = 31 * result + (projectName != null ? projectName.hashCode() : 0);
        result = 31 * result + recordId;
        result = 31 * result + (studyTime != null ? studyTime.hashCode() : 0);
        result = 31 * result + subject;
        // These fields are mutable, so changing one after the object is put in a HashSet or used
        // as a HashMap key changes its hash, and lookups can no longer find the entry.
        result = 31 * result + (teachlevel != null ? teachlevel.hashCode() : 0);
        return result;
    }
}
