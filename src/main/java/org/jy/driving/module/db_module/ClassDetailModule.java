/*
 * Holds the details of one driving-school class type as a plain bean extending CommonModule:
 * private fields with a getter and setter each and no other logic. Numeric fields start at 0 and
 * reference fields at null until set, so reading a getter cannot tell a missing value from a real
 * zero.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 功能：驾校班型实体bean
 */
public class ClassDetailModule extends CommonModule {

    /**
     * The classHour, makeup, simulate and train counts come in per-part fields, and only makeup
     * also has a Part1 field.
     */
    private int classHourPart2;
    private int classHourPart3;
    private String contain;
    /**
     * frontMoney and price are double while marketPrice is int, so comparing or subtracting them
     * promotes the int to double.
     */
    private double frontMoney;
    private int getonTime;
    private int id;
    private String inscode;
    private int makeupPart1;


    private int makeupPart2;
    private int makeupPart3;
    private int marketPrice;
    private String name;
    private int pickupType;
    private double price;
    private String remarks;
    private int simulatePart2;
    private int simulatePart3;
    /**
     * status, pickupType, takeLicense and times are raw ints with no range checks, and any value
     * set is kept as is.
     */
    private int status;
    private int takeLicense;
    private int times;
    private int trainPart2;
    private int trainPart3;
    /**
     * trainType is text, unlike the per-part counts around it.
     */
    private String trainType;
    private String yardName;
    /**
     * The setter stores the list reference it is given and the getter hands back that same
     * reference, so a change made through either side shows up in this bean.
     */
    private List<String> yardPictures;

    public int getClassHourPart2() {
        return classHourPart2;
    }

    public void setClassHourPart2(int classHourPart2) {
        this.classHourPart2 = classHourPart2;
    }

    public int getClassHourPart3() {
        return classHourPart3;
    }

    public void setClassHourPart3(int classHourPart3) {
        this.classHourPart3 = classHourPart3;
    }

    public String getContain() {
        return contain;
    }

    public void setContain(String contain) {
        this.contain = contain;
    }

    public double getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(double frontMoney) {
        this.frontMoney = frontMoney;
    }

    public int getGetonTime() {
        return getonTime;
    }

    public void setGetonTime(int getonTime) {
        this.getonTime = getonTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInscode() {
        return inscode;
    }

    public void setInscode(String inscode) {
        this.inscode = inscode;
    }

    public int getMakeupPart1() {
        return makeupPart1;
    }

    public void setMakeupPart1(int makeupPart1) {
        this.makeupPart1 = makeupPart1;
    }

    public int getMakeupPart2() {
        return makeupPart2;
    }

    public void setMakeupPart2(int makeupPart2) {
        this.makeupPart2 = makeupPart2;
    }

    public int getMakeupPart3() {
        return makeupPart3;
    }

    public void setMakeupPart3(int makeupPart3) {
        this.makeupPart3 = makeupPart3;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPickupType() {
        return pickupType;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    /**
     * Returns the double exactly as set, with no rounding or currency formatting here.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSimulatePart2() {
        return simulatePart2;
    }

    public void setSimulatePart2(int simulatePart2) {
        this.simulatePart2 = simulatePart2;
    }

    public int getSimulatePart3() {
        return simulatePart3;
    }

    public void setSimulatePart3(int simulatePart3) {
        this.simulatePart3 = simulatePart3;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTakeLicense() {
        return takeLicense;
    }

    public void setTakeLicense(int takeLicense) {
        this.takeLicense = takeLicense;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getTrainPart2() {
        return trainPart2;
    }

    public void setTrainPart2(int trainPart2) {
        this.trainPart2 = trainPart2;
    }

    public int getTrainPart3() {
        return trainPart3;
    }

    public void setTrainPart3(int trainPart3) {
        this.trainPart3 = trainPart3;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public String getYardName() {
        return yardName;
    }

    public void setYardName(String yardName) {
        this.yardName = yardName;
    }

    /**
     * Returns null when setYardPictures was never called, so callers iterating the pictures need a
     * null check.
     */
    public List<String> getYardPictures() {
        return yardPictures;
    }

    public void setYardPictures(List<String> yardPictures) {
        this.yardPictures = yardPictures;
    }
}
