/*
 * Serializable payload for a reward notification that holds amount, currencyName, notifyTime, type
 * and two user names, all as strings with plain accessors.
 */
package com.renvelia.global.common.bean.message;

import java.io.Serializable;

/**
 * RewardMsg
 */
public class RewardMsg implements Serializable {

    /**
     * amount is text, not a number, so any arithmetic needs parsing by the caller.
     */
    private String amount;
    private String currencyName;
    private String notifyTime;
    private String type;
    /**
     * Accessors for the two gF fields are spelled getgFUserFromName and setgFUserFromName, keeping
     * the lower-case g after get. Bean introspection therefore reports the property as
     * gFUserFromName, matching the field.
     */
    private String gFUserFromName;
    private String gFUserToName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getgFUserFromName() {
        return gFUserFromName;
    }

    public void setgFUserFromName(String gFUserFromName) {
        this.gFUserFromName = gFUserFromName;
    }

    public String getgFUserToName() {
        return gFUserToName;
    }

    public void setgFUserToName(String gFUserToName) {
        this.gFUserToName = gFUserToName;
    }
}
