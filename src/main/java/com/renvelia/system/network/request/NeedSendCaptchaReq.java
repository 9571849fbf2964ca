/*
 * Request asking whether an operation needs an SMS code, naming the operation type, order number,
 * city and product type, all as strings.
 */
package com.renvelia.system.network.request;

/**
 * 查询操作是否需要短信验证码。bizType：1 修改货物/线路，2 确认送达
 */
public class NeedSendCaptchaReq extends BaseStationReq {

    /**
     * A String, so codes are sent as text such as "1" rather than as numbers.
     */
    private String bizType;
    private String busiNo;// 订单号
    private String cityId;
    private String productType;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
