/*
 * Holder for one practice topic and its question count, filled through setters from the local
 * question bank. Which id means what depends on the bank: older banks fill id and parentId, while
 * newer ones put their tag id in speId, the only id the class exposes through a getter.
 */
package org.jy.driving.module.sqlite_module;

/**
 * 功能：专项练习的一个专项(本地题库)及其题数
 */
public class SpecialModule {

    /**
     * id : 行id(旧题库)
     * speId : 专项id(新题库为 tagId)
     * speName : 专项名称
     * parentId : 上级专项id(旧题库)
     * count : 题数
     */

    private int id;
    private int speId;
    private String speName;
    private int parentId;
    private int count;

    public void setId(int id) {
        this.id = id;
    }

    public int getSpeId() {
        return speId;
    }

    public void setSpeId(int speId) {
        this.speId = speId;
    }

    public String getSpeName() {
        return speName;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
