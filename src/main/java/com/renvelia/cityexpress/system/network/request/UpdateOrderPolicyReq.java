/*
 * Request body that changes an order's insurance. It names the order by id and booking number and
 * carries the insure flag and the declared goods value. InsuranceEditActivity fills it from the
 * order detail and the user's input.
 */
package com.renvelia.cityexpress.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：修改订单保价（是否保价、申报价值）
 */
public class UpdateOrderPolicyReq extends CityExpressBaseReq {

    private int orderId;
    private String busiBookNo;
    private boolean needInsure;
    /**
     * InsuranceEditActivity sends null here when needInsure is false, and a value with signum
     * greater than 0 when it is true.
     */
    private BigDecimal goodsValue;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public boolean isNeedInsure() {
        return needInsure;
    }

    public void setNeedInsure(boolean needInsure) {
        this.needInsure = needInsure;
    }

    public BigDecimal getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(BigDecimal goodsValue) {
        this.goodsValue = goodsValue;
    }
}
