/*
 * Read-only holder for one entry of the simulator score list. It has no setters, so its values
 * only ever arrive from outside the class, and any field left unset stays null or 0. Its studyId
 * is the value a later lookup sends back to fetch the ScoreTrainModule deductions.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：模拟器(虚拟)训练成绩list的实体bean
 */
public class ScoreQueryModule extends CommonModule {

    /**
     * studyId : 训练记录id，查扣分明细用
     * studyScore : 90 (100分不显示明细)
     * jzlb : 准驾车型
     * carNo : 车号
     * decCount : 扣分次数
     * studyTime : 训练时间
     */

    private String studyId;
    private int studyScore;
    private String jzlb;
    private String carNo;
    private int decCount;
    private String studyTime;

    public String getStudyId() {
        return studyId;
    }

    public int getStudyScore() {
        return studyScore;
    }

    public String getJzlb() {
        return jzlb;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getDecCount() {
        return decCount;
    }

    public String getStudyTime() {
        return studyTime;
    }
}
