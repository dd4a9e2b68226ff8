/*
 * Response model holding a face token and a list of BaiduBean entries, with plain getters and
 * setters on top of BaseModel.
 */
package org.jy.driving.face.model;

import java.util.ArrayList;

import org.jy.driving.base.model.BaseModel;

public class BaiduResult extends BaseModel {
    private String face_token;
    /**
     * Stays null until setUser_list is called, because no default list is created.
     */
    private ArrayList<BaiduBean> user_list;

    public String getFace_token() {
        return face_token;
    }

    public ArrayList<BaiduBean> getUser_list() {
        return user_list;
    }

    public void setFace_token(String face_token) {
        this.face_token = face_token;
    }

    public void setUser_list(ArrayList<BaiduBean> user_list) {
        this.user_list = user_list;
    }
}
