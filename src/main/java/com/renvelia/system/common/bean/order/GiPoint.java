/*
 * Holds one map point as two doubles, with plain getters and setters and no range check.
 */
package com.renvelia.system.common.bean.order;

import java.io.Serializable;

/**
 * 地图上的点（纬度、经度）
 */
public class GiPoint implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both default to 0.0, so an unset point equals latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
