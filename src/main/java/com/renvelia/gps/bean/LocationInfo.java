/*
 * Location result that adds a result code, province, city, district and full address to the point
 * held by MapLocationInfo. getLat, getLng and their setters only forward to the base class's
 * latitude and longitude, so both pairs of names read and write the same values.
 */
package com.renvelia.gps.bean;

import com.renvelia.gps.navigation.MapLocationInfo;

/**
 * 一次定位结果：位置点加上省、市、区和完整地址。code 为结果码，0 表示成功
 */
public class LocationInfo extends MapLocationInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Public fields, so callers can set them directly as well as through the setters.
     */
    public int code;
    public String province;
    public String city;
    public String district;
    /**
     * Sent as the address text of each live upload.
     */
    public String fullAddress;

    public double getLat() {
        return getLatitude();
    }

    public void setLat(double lat) {
        setLatitude(lat);
    }

    public double getLng() {
        return getLongitude();
    }

    public void setLng(double lng) {
        setLongitude(lng);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
