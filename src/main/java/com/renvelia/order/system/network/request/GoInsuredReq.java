/*
 * Request that adds one busiBookNo string to BaseOrderRequest; the value is null until
 * setBusiBookNo runs.
 */
package com.renvelia.order.system.network.request;

/**
 * Describe: 去投保请求参数
 */
public class GoInsuredReq extends BaseOrderRequest {
    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
