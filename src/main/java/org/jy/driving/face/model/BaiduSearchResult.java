/*
 * Wraps the matched users in a BaiduResult. getResult returns null until result is filled in.
 */
package org.jy.driving.face.model;

import org.jy.driving.base.model.BaseModel;

/**
 * Reply of a face search: the matched users are under "result".
 */
public class BaiduSearchResult extends BaseModel {
    private BaiduResult result;

    public BaiduResult getResult() {
        return result;
    }
}
