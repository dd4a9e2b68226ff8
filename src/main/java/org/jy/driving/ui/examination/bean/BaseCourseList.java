/*
 * Read-only response holder: a status code, a message and an ArrayList of Course entries in data.
 */
package org.jy.driving.ui.examination.bean;

import java.util.ArrayList;

import org.jy.driving.base.model.BaseModel;

/**
 * 课程列表的返回
 */
public class BaseCourseList extends BaseModel {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    /**
     * May be null when the response has no data; callers should check before iterating.
     */
    private ArrayList<Course> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Course> getData() {
        return data;
    }
}
