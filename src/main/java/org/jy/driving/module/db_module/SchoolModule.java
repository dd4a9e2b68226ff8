/*
 * Mirrors one school-detail reply as a tree. The top level holds the institution object, the
 * collected flag and three lists, and each static nested class maps one JSON object shape. All
 * types are read-only, and the lists stay null until set. Only ClassTypesBean is Serializable, so
 * it alone can be put in an Intent as it is.
 */
package org.jy.driving.module.db_module;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：驾校详情的实体bean：驾校信息、班型、教练、训练场地
 */
public class SchoolModule extends CommonModule {

    /**
     * institution : {"inscode":"..","name":"..","shortName":"..","logo":"..","price":"3800","overAll":4.5,...}
     * collected : false
     * classTypes : [{"name":"..","trainType":"C1","price":"3800","marketPrice":"4200","remarks":".."}]
     * coachs : [{"coachNum":"x001","name":"..","photo":"..","overall":4.5,"teachDate":5,...}]
     * trainingFields : [{"name":"..","image":"..","address":"..","distance":"2.3","longitude":118.7,"latitude":32.0}]
     */

    private InstitutionBean institution;
    /**
     * A primitive, so a reply without collected reads as not collected.
     */
    private boolean collected;
    /**
     * Each list is null until set, so callers check for null as well as for empty.
     */
    private List<ClassTypesBean> classTypes;
    private List<CoachsBean> coachs;
    private List<TrainingFieldsBean> trainingFields;

    public InstitutionBean getInstitution() {
        return institution;
    }

    public boolean isCollected() {
        return collected;
    }

    public List<ClassTypesBean> getClassTypes() {
        return classTypes;
    }

    public List<CoachsBean> getCoachs() {
        return coachs;
    }

    public List<TrainingFieldsBean> getTrainingFields() {
        return trainingFields;
    }

    /**
     * Not Serializable, unlike ClassTypesBean. Its coordinates are floats, while
     * TrainingFieldsBean uses doubles.
     */
    public static class InstitutionBean {
        /**
         * name : 驾校全称
         * shortName : 驾校简称
         * logo : 图片地址
         * price : 3800 或 面议
         * overAll : 4.5
         * score : 驾校评分
         * address : 地址
         * mobile : 联系电话
         * describe : 驾校简介，段落以<br/>分隔
         * longitude : 118.79476
         * latitude : 32.039112
         */

        private String name;
        private String shortName;
        private String logo;
        /**
         * price is a string so it can hold text instead of a number.
         */
        private String price;
        private float overAll;
        private float score;
        private String address;
        private String mobile;
        /**
         * describe keeps the markup as received. Splitting it into paragraphs is up to the caller.
         */
        private String describe;
        /**
         * A float near 118 has a step of about 0.0000076, so these coordinates keep roughly five
         * decimals and no more.
         */
        private float longitude;
        private float latitude;

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public String getLogo() {
            return logo;
        }

        public String getPrice() {
            return price;
        }

        public float getOverAll() {
            return overAll;
        }

        public float getScore() {
            return score;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDescribe() {
            return describe;
        }

        public float getLongitude() {
            return longitude;
        }

        public float getLatitude() {
            return latitude;
        }
    }

    /**
     * Serializable: ClassTypeActivity gets the list as an Intent extra.
     */
    public static class ClassTypesBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps the stream format stable across compatible class changes.
         */
        private static final long serialVersionUID = 1L;

        /**
         * id : 1 (班型ID，班型详情 index/classType/{id})
         * name : 普通班
         * trainType : C1
         * price : 3800
         * marketPrice : 4200
         * remarks : 备注，可为空
         */

        private int id;
        private String name;
        private String trainType;
        /**
         * price and marketPrice are strings, so any comparison or arithmetic has to parse them
         * first.
         */
        private String price;
        private String marketPrice;
        private String remarks;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTrainType() {
            return trainType;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * Not Serializable, so a CoachsBean cannot go into an Intent extra as it is.
     */
    public static class CoachsBean {
        /**
         * coachNum : x001
         * name : 教练姓名
         * photo : 头像地址
         * overall : 4.5
         * teachDate : 5 (教龄，年)
         * teachPermitted : C1
         * teachTimes : 120 (带教次数)
         */

        private String coachNum;
        private String name;
        private String photo;
        /**
         * Spelled overall here but overAll in InstitutionBean, so the two classes are filled from
         * different key names.
         */
        private float overall;
        /**
         * teachDate and teachTimes are plain counts, and both read 0 when missing.
         */
        private int teachDate;
        private String teachPermitted;
        private int teachTimes;

        public String getCoachNum() {
            return coachNum;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public float getOverall() {
            return overall;
        }

        public int getTeachDate() {
            return teachDate;
        }

        public String getTeachPermitted() {
            return teachPermitted;
        }

        public int getTeachTimes() {
            return teachTimes;
        }
    }

    /**
     * distance is a string, so it can be empty or missing, while the coordinates are doubles that
     * default to 0.0.
     */
    public static class TrainingFieldsBean {
        /**
         * name : 训练场名称
         * image : 图片地址
         * address : 地址
         * distance : 2.3 (km)
         * longitude : 118.79476
         * latitude : 32.039112
         */

        private String name;
        private String image;
        private String address;
        private String distance;
        /**
         * Doubles keep more precision than the float coordinates of InstitutionBean. A missing
         * coordinate reads 0.0.
         */
        private double longitude;
        private double latitude;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
