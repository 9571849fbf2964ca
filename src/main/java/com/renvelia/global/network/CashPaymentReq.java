/*
 * Request body for a delivery cash payment, sent by CashPaymentTask. It carries a business book
 * number, attachment ids, an order id and a pay mode.
 */
package com.renvelia.global.network;

import java.util.List;

public class CashPaymentReq extends BaseReqBean {
    private String busiBookNo;
    /**
     * Boxed Integer ids; stays null until set.
     */
    private List<Integer> attachmentIdList;
    /**
     * Primitive int fields default to 0 when never set.
     */
    private int orderId;
    private int payMode;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public List<Integer> getAttachmentIdList() {
        return attachmentIdList;
    }

    public void setAttachmentIdList(List<Integer> attachmentIdList) {
        this.attachmentIdList = attachmentIdList;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }
}
