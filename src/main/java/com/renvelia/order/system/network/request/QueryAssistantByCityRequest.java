/*
 * Request to find a business assistant by city name and county name strings; either stays null if
 * not set, and nothing here requires them.
 */
package com.renvelia.order.system.network.request;


/**
 * 按城市查询业务助理
 */
public class QueryAssistantByCityRequest extends BaseOrderRequest {

    private String cityName;

    private String countyName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
}
