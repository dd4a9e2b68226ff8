/*
 * Read-only response holder: a status code, a message and the list of AdvsModule entries in data.
 */
package org.jy.driving.ui.examination.bean;

import java.util.List;

import org.jy.driving.base.model.BaseModel;
import org.jy.driving.module.db_module.AdvsModule;

/**
 * 广告列表的返回
 */
public class AdvsList extends BaseModel {
    private static final long serialVersionUID = 1L;

    private int status;
    private String msg;
    /**
     * Declared as List rather than ArrayList, so callers should not rely on a particular list
     * class.
     */
    private List<AdvsModule> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AdvsModule> getData() {
        return data;
    }
}
