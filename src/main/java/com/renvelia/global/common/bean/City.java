/*
 * Serializable holder of three strings for a city (cityId, cityName and telCode), each reached
 * only through its plain getter and setter with no checks or conversion.
 */
package com.renvelia.global.common.bean;

import java.io.Serializable;

/**
 * City
 */
public class City implements Serializable {

    private String cityId;
    private String cityName;
    private String telCode;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTelCode() {
        return telCode;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }
}
