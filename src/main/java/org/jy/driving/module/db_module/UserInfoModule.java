/*
 * Holds thirty-two plain fields, each with a get and a set method that store and return the value
 * unchanged, with no validation or conversion. Unset int fields read 0 and unset String fields
 * read null until a setter runs.
 */
package org.jy.driving.module.db_module;

/**
 * Defines no equals or hashCode and CommonModule is empty, so equality comes from Object: two
 * instances with identical field values are still unequal.
 */
public class UserInfoModule extends CommonModule {
    /**
     * No field is derived from another, so totaltime is not recomputed when any totaltimePart
     * field changes.
     */
    private String areaCode;
    /**
     * The Part2 and Part3 fields, here and in totaltimePart2 and totaltimePart3, are Strings while
     * the Part1 and Part4 fields are ints; nothing in this class parses or converts between them.
     */
    private String balancePart2;
    private String balancePart3;
    private String faceId;
    private int finishPart1;
    private int finishPart4;
    private String idCard;
    private String insCode;
    private String insName;
    /**
     * isCheckLive, isEnough and the open*Photograph fields are ints rather than booleans, so any
     * int is accepted and no setter restricts them to 0 or 1.
     */
    private int isCheckLive;
    private int isEnough;
    private int isShowPeriodRule;
    private int km1Validtime;
    private int km4Validtime;
    private int middleTime;
    private String name;
    private int openEndPhotograph;
    private int openMiddlePhotograph;
    private int openPhotograph;
    private int openStartPhotograph;
    private String phone;
    private String photo;
    /**
     * subject is an int here, while Sql looks subjects up by the text keys kmy and kms.
     */
    private int subject;
    private int subjectStatus;
    private int totaltime;
    private int totaltimePart1;
    private String totaltimePart2;
    private String totaltimePart3;
    private int totaltimePart4;
    private String trainType;
    private int unReadMessageCount;
    private int userType;

    public String getAreaCode() {
        return areaCode;
    }

    public String getBalancePart2() {
        return balancePart2;
    }

    public String getBalancePart3() {
        return balancePart3;
    }

    public String getFaceId() {
        return faceId;
    }

    public int getFinishPart1() {
        return finishPart1;
    }

    public int getFinishPart4() {
        return finishPart4;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getInsCode() {
        return insCode;
    }

    public String getInsName() {
        return insName;
    }

    /**
     * Because the getter is getIsCheckLive, bean-style tools derive the property name isCheckLive,
     * not checkLive; the same holds for getIsEnough and getIsShowPeriodRule.
     */
    public int getIsCheckLive() {
        return isCheckLive;
    }

    public int getIsEnough() {
        return isEnough;
    }

    public int getIsShowPeriodRule() {
        return isShowPeriodRule;
    }

    public int getKm1Validtime() {
        return km1Validtime;
    }

    public int getKm4Validtime() {
        return km4Validtime;
    }

    public int getMiddleTime() {
        return middleTime;
    }

    public String getName() {
        return name;
    }

    public int getOpenEndPhotograph() {
        return openEndPhotograph;
    }

    public int getOpenMiddlePhotograph() {
        return openMiddlePhotograph;
    }

    public int getOpenPhotograph() {
        return openPhotograph;
    }

    public int getOpenStartPhotograph() {
        return openStartPhotograph;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSubject() {
        return subject;
    }

    public int getSubjectStatus() {
        return subjectStatus;
    }

    public int getTotaltime() {
        return totaltime;
    }

    public int getTotaltimePart1() {
        return totaltimePart1;
    }

    /**
     * Returns null until setTotaltimePart2 is called, unlike getTotaltimePart1, which returns 0.
     */
    public String getTotaltimePart2() {
        return totaltimePart2;
    }

    public String getTotaltimePart3() {
        return totaltimePart3;
    }

    public int getTotaltimePart4() {
        return totaltimePart4;
    }

    public String getTrainType() {
        return trainType;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Setters store the argument as given, with no null check, trimming or validation, so a later
     * getter returns exactly what was passed.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBalancePart2(String balancePart2) {
        this.balancePart2 = balancePart2;
    }

    public void setBalancePart3(String balancePart3) {
        this.balancePart3 = balancePart3;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setFinishPart1(int finishPart1) {
        this.finishPart1 = finishPart1;
    }

    public void setFinishPart4(int finishPart4) {
        this.finishPart4 = finishPart4;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setInsCode(String insCode) {
        this.insCode = insCode;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public void setIsCheckLive(int isCheckLive) {
        this.isCheckLive = isCheckLive;
    }

    public void setIsEnough(int isEnough) {
        this.isEnough = isEnough;
    }

    public void setIsShowPeriodRule(int isShowPeriodRule) {
        this.isShowPeriodRule = isShowPeriodRule;
    }

    public void setKm1Validtime(int km1Validtime) {
        this.km1Validtime = km1Validtime;
    }

    public void setKm4Validtime(int km4Validtime) {
        this.km4Validtime = km4Validtime;
    }

    public void setMiddleTime(int middleTime) {
        this.middleTime = middleTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenEndPhotograph(int openEndPhotograph) {
        this.openEndPhotograph = openEndPhotograph;
    }

    public void setOpenMiddlePhotograph(int openMiddlePhotograph) {
        this.openMiddlePhotograph = openMiddlePhotograph;
    }

    public void setOpenPhotograph(int openPhotograph) {
        this.openPhotograph = openPhotograph;
    }

    public void setOpenStartPhotograph(int openStartPhotograph) {
        this.openStartPhotograph = openStartPhotograph;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This photo field is independent of SchoolCommentModule's photo; the two classes share no
     * fields through CommonModule.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setSubjectStatus(int subjectStatus) {
        this.subjectStatus = subjectStatus;
    }

    public void setTotaltime(int totaltime) {
        this.totaltime = totaltime;
    }

    public void setTotaltimePart1(int totaltimePart1) {
        this.totaltimePart1 = totaltimePart1;
    }

    public void setTotaltimePart2(String totaltimePart2) {
        this.totaltimePart2 = totaltimePart2;
    }

    public void setTotaltimePart3(String totaltimePart3) {
        this.totaltimePart3 = totaltimePart3;
    }

    public void setTotaltimePart4(int totaltimePart4) {
        this.totaltimePart4 = totaltimePart4;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    /**
     * userType, like subject and subjectStatus, is a raw int with no named constants or range
     * defined here.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
