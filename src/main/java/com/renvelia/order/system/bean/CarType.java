/*
 * Pairs a code string with a name string. The accessors keep the field's lowercase t after get and
 * set, so rename both together.
 */
package com.renvelia.order.system.bean;

/**
 * 车型字典项
 */
public class CarType {

    private String tCode;

    private String tName;

    public String gettCode() {
        return tCode;
    }

    public void settCode(String tCode) {
        this.tCode = tCode;
    }

    public String gettName() {
        return tName;
    }

    public void settName(String tName) {
        this.tName = tName;
    }
}
