/*
 * Read-only response holder: a status code, a message and the user info in data, exposed through
 * getters only.
 */
package org.jy.driving.ui.bean;

import org.jy.driving.base.model.BaseModel;
import org.jy.driving.module.db_module.UserInfoModule;

/**
 * 用户资料的返回
 */
public class BaseUserMessage extends BaseModel {
    /**
     * Fixed so serialized forms stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    private UserInfoModule data;

    public int getStatus() {
        return status;
    }

    public UserInfoModule getData() {
        return data;
    }
}
