/*
 * Holder for one traffic sign read from the local database. It is Serializable so the whole object
 * can travel in an Intent to the large-image screen, and since it extends only Object, all five
 * fields are written when it is serialized.
 */
package org.jy.driving.module.sqlite_module;

import java.io.Serializable;

/**
 * 功能：一个交通标志(app_signs_detail 表的一行)；大图页经 Intent 传递 (Serializable)
 */
public class SignsDetailModule implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances readable by this class after compatible edits.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id : 标志id
     * fid : 所属分类id
     * name : 名称
     * picture : 图片名(assets/webp_v2/下，不带扩展名)
     * remark : 说明
     */

    private int id;
    private int fid;
    private String name;
    private String picture;
    private String remark;

    public void setId(int id) {
        this.id = id;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
