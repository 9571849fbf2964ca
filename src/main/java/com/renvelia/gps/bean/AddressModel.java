/*
 * Serializable holder for an address picked on the map: province, city and district names with
 * their codes, the detail address and the coordinates. Every field is a String, and every field is
 * null until it is set. Being Serializable, it can be put into an Intent or Bundle to carry it
 * between screens.
 */
package com.renvelia.gps.bean;

import java.io.Serializable;

/**
 * 地图选点页返回的地址：省市区名称与编码、详细地址、经纬度
 */
public class AddressModel implements Serializable {

    /**
     * A fixed id keeps serialized copies readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String district;// 区县名称
    private String countyCode;
    private String countryCode;
    private String addressinfo;// 详细地址（不含省市区）
    /**
     * Coordinates are kept as text, so callers must parse them before use and handle null when
     * they were never set.
     */
    private String latitude;
    private String longitude;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAddressinfo() {
        return addressinfo;
    }

    public void setAddressinfo(String addressinfo) {
        this.addressinfo = addressinfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
