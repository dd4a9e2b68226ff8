/*
 * Read-only response holder with only a status code and a message, and no data field.
 */
package org.jy.driving.ui.examination.bean;

import org.jy.driving.base.model.BaseModel;

/**
 * 学时提交的返回：状态码和提示信息
 */
public class BaseBean extends BaseModel {
    private static final long serialVersionUID = 1L;

    /**
     * A bare int; this class does not define which values mean success.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
