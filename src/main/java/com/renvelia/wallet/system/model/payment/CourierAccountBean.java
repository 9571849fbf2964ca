/*
 * Holds expressName and expressUser as two strings, both null until set, with no checking or
 * formatting.
 */
package com.renvelia.wallet.system.model.payment;

/**
 * 订单的收款配送员
 */
public class CourierAccountBean {

    private String expressName;

    private String expressUser;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressUser() {
        return expressUser;
    }

    public void setExpressUser(String expressUser) {
        this.expressUser = expressUser;
    }
}
