/*
 * Serializable value pairing a vehicle label with an int flag; both are set together through the
 * only constructor and can be changed afterwards through the setters.
 */
package com.renvelia.cityexpress.system.common.bean;

import java.io.Serializable;

/**
 * 运输工具类型，type为1时表示选中
 */
public class CarType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String car;
    private int type;

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * No no-argument constructor exists, so code that builds beans reflectively through one cannot
     * create this class.
     */
    public CarType(String car, int type) {
        this.car = car;
        this.type = type;
    }
}
