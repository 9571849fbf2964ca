/*
 * Adds a single city code filter to the paged request type it extends; the value is stored as
 * given.
 */
package com.renvelia.order.system.network.request;


/**
 * 查询关注的门店/配送员
 */
public class QueryFollowStationRequest extends BasePageRequest {

    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
