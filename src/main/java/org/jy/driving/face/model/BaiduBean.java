/*
 * Only score is declared here, and it stays 0 when no score is set.
 */
package org.jy.driving.face.model;

import org.jy.driving.base.model.BaseModel;

/**
 * One user found by a face search, with how well the face matched (0-100).
 */
public class BaiduBean extends BaseModel {
    private float score;

    public float getScore() {
        return score;
    }
}
