/*
 * Read-only response holder whose data is one string of course ids rather than a list.
 */
package org.jy.driving.ui.examination.bean;

import org.jy.driving.base.model.BaseModel;

/**
 * 已学完课程的返回：data 为逗号分隔的课程id，如 "3,5"
 */
public class BaseCourseResult extends BaseModel {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    /**
     * After splitting on commas, entries match LawsAndRegulationsAdapter's id strings only when
     * they carry no surrounding spaces.
     */
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
