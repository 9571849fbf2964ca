/*
 * Stores an address text with its latitude and longitude as doubles; SmAddressInfo extends it with
 * text setters.
 */
package com.renvelia.system.common.bean.map;

import java.io.Serializable;

/**
 * 地图上选定的地址：地址文字和经纬度
 */
public class AddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String address;
    /**
     * Unset coordinates read as 0.0, so a missing point looks like latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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
