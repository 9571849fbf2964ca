/*
 * Serializable holder for the vehicle tied to a login, carrying its numeric id and a text truck
 * code.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 登录返回的车辆信息
 */
public class ComVehicleInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive id, so it reads 0 when never set.
     */
    private int id;
    private String truckcode;// 车辆标识

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTruckcode() {
        return truckcode;
    }

    public void setTruckcode(String truckcode) {
        this.truckcode = truckcode;
    }
}
