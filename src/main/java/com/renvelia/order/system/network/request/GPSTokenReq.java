/*
 * Request for a GPS service token, carrying one code string that passes through unchanged.
 */
package com.renvelia.order.system.network.request;


/**
 * 获取GPS服务token
 */
public class GPSTokenReq extends BaseOrderRequest {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
