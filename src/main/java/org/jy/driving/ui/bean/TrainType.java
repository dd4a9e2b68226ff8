/*
 * Read-only holder of one car-type string, serializable for use inside TrainTypes.
 */
package org.jy.driving.ui.bean;

import java.io.Serializable;

/**
 * 车型
 */
public class TrainType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String trainType;

    public String getTrainType() {
        return trainType;
    }
}
