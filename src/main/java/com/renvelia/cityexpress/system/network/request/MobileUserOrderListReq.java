/*
 * Paged request for the user's sent-order list, adding an order status and an order number to the
 * CityExpressBasePageReq fields.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：云端管理-寄件管理
 */
public class MobileUserOrderListReq extends CityExpressBasePageReq {

    private static final long serialVersionUID = 3200761474107299309L;

    /**
     * A boxed Integer, so the status can stay null when not set.
     */
    private Integer orderStatue;

    /** 订单编号 **/
    private String busiBookNo;

    public Integer getOrderStatue() {
        return orderStatue;
    }

    public void setOrderStatue(Integer orderStatue) {
        this.orderStatue = orderStatue;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
