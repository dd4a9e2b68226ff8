/*
 * Read-only holder for one deduction in a training record's detail list, the rows fetched with a
 * ScoreQueryModule's studyId. decScore holds the points taken off as a whole number.
 */
package org.jy.driving.module.db_module;

/**
 * 功能：训练扣分明细的实体bean
 */
public class ScoreTrainModule extends CommonModule {

    /**
     * prjName : 项目名称
     * decScore : 10 (扣分)
     * decName : 扣分原因
     * decTime : 扣分时间
     */

    private String prjName;
    private int decScore;
    private String decName;
    private String decTime;

    public String getPrjName() {
        return prjName;
    }

    public int getDecScore() {
        return decScore;
    }

    public String getDecName() {
        return decName;
    }

    public String getDecTime() {
        return decTime;
    }
}
