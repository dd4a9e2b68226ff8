/*
 * Mutable state for one question and the learner's progress on it, with a getter and setter for
 * every field and only the default constructor. The question text, answer letters and analysis
 * describe the item. itemStatus, status, check and parsing record what happened on screen, and
 * nothing in the class keeps these consistent with each other.
 */
package org.jy.driving.module.sqlite_module;

/**
 * 功能：一道题(本地题库)及其作答状态。
 * Filled from the question bank by the presenters; the answer screens keep it as JSON in the
 * preferences ("all", "wrong") between visits.
 */
public class AnswerModule {

    /**
     * id : 本次题目中的序号，从1开始
     * tm : 题干，选项以<br/>分隔，如 "题干<br/>A、正确<br/>B、错误"
     * tp : 图片/视频文件名，可为空
     * tx : 1-判断 2-单选 3-多选
     * da : 答案，如 "A" 或 "ABD"
     * easyRank : 难度(星级)
     * content : 解析
     * itemStatus : 每个选项的状态，0-未选 1-选中/正确 2-错误
     * status : 0-未答 1-答对 2-答错
     * check : 还没作答
     * parsing : 显示解析
     */

    private int id;
    private String tm;
    private String tp;
    private int tx;
    private String da;
    private int easyRank;
    private String content;
    /**
     * Null until set. getItemStatus returns this same array, so writing into it changes the
     * question's state without calling setItemStatus.
     */
    private int[] itemStatus;
    /**
     * Kept apart from check: a new object has status 0 and check true, and each must be updated
     * through its own setter.
     */
    private int status;
    /**
     * true until the question is answered; only an unanswered question takes a choice.
     */
    private boolean check = true;
    /**
     * False by default, so a new question starts with its analysis hidden.
     */
    private boolean parsing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public int getTx() {
        return tx;
    }

    public void setTx(int tx) {
        this.tx = tx;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public int getEasyRank() {
        return easyRank;
    }

    public void setEasyRank(int easyRank) {
        this.easyRank = easyRank;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int[] getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(int[] itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isParsing() {
        return parsing;
    }

    public void setParsing(boolean parsing) {
        this.parsing = parsing;
    }
}
