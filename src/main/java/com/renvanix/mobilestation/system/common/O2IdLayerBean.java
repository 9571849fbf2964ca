/*
 * Serializable pair describing one account that may be registered: its id and its value, both as
 * text.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 可注册的O2ID帐号
 */
public class O2IdLayerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * accountId is a String here, while ComUserinfo holds its accountId as an int.
     */
    private String accountId;
    private String accountValue;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountValue() {
        return accountValue;
    }

    public void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }
}
