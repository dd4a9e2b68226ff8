/*
 * Read-only response holder for a profile change: a status code, a message and the resulting
 * UserModule, with getters but no setters.
 */
package org.jy.driving.ui.bean;

import org.jy.driving.base.model.BaseModel;
import org.jy.driving.module.db_module.UserModule;

/**
 * 修改资料后的返回：登录用户
 */
public class BaseUserModule extends BaseModel {
    /**
     * Fixed so serialized forms stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    private UserModule data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public UserModule getData() {
        return data;
    }
}
