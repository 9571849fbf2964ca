/*
 * Response to a delivery cash payment; its data holds one CashPaymentBean.
 */
package com.renvelia.global.network;

public class CashPaymentRes extends BaseResBean {
    private CashPaymentBean data;

    public CashPaymentBean getData() {
        return data;
    }

    public void setData(CashPaymentBean data) {
        this.data = data;
    }
}
