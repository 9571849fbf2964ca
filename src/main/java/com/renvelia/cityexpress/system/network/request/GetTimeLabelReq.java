/*
 * Request with an Integer city id and a product type string; unlike most request classes in this
 * package it extends BaseOrderRequest instead of CityExpressBaseReq, so it inherits a different
 * base.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.order.system.network.request.BaseOrderRequest;

/**
 * 功能：查询取件时间标签
 */
public class GetTimeLabelReq extends BaseOrderRequest {

    private Integer cityId;
    private String productType;

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
