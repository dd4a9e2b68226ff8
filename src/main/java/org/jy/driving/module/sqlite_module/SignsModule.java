/*
 * Holder for one traffic-sign category row, filled one column at a time through setters. A sign
 * detail's fid refers to a category's id, while this class's own fid points to a parent category.
 */
package org.jy.driving.module.sqlite_module;

/**
 * 功能：交通标志的一个分类(app_signs 表的一行)
 */
public class SignsModule {

    /**
     * id : 分类id
     * fid : 上级id(层级)
     * tag : 标签
     * name : 分类名称
     * picture_num : 图片张数
     * pre_pitcure : 预览图片名，多张以逗号分隔
     */

    private int id;
    private int fid;
    private String tag;
    private String name;
    /**
     * A count stored as text, so it needs parsing before any arithmetic.
     */
    private String picture_num;
    /**
     * A comma-joined list of preview image names; a single name contains no comma.
     */
    private String pre_pitcure;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture_num() {
        return picture_num;
    }

    public void setPicture_num(String picture_num) {
        this.picture_num = picture_num;
    }

    public String getPre_pitcure() {
        return pre_pitcure;
    }

    public void setPre_pitcure(String pre_pitcure) {
        this.pre_pitcure = pre_pitcure;
    }
}
