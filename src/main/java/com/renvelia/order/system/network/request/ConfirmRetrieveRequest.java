/*
 * Request carrying only a busiBookNo, the same single field that ConfirmRetrieveEvent holds.
 */
package com.renvelia.order.system.network.request;

public class ConfirmRetrieveRequest extends BaseOrderRequest {
    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
