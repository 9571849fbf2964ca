/*
 * Serializable map point with latitude, longitude and an optional address string; LocationInfo
 * builds on it. The no-argument constructor leaves the coordinates at 0.0 and the address null.
 */
package com.renvelia.gps.navigation;

import java.io.Serializable;

/**
 * 地图上的一个位置点（百度坐标 bd09ll）：经纬度和地址描述，导航、地理编码结果都用它表示
 */
public class MapLocationInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;
    private String addrStr;

    public MapLocationInfo() {
    }

    /**
     * The address stays null until setAddrStr is called.
     */
    public MapLocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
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

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
