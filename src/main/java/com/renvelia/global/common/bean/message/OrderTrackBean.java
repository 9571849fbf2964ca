/*
 * Serializable payload for an order-tracking notification: an account id, busiBookNo, message
 * text, notifyTime and a type string, all passed through plain accessors without checks.
 */
package com.renvelia.global.common.bean.message;

import java.io.Serializable;

/**
 * OrderTrackBean
 */
public class OrderTrackBean implements Serializable {

    /**
     * A nullable Integer, so a missing account id stays null. Unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer accountId;
    private String busiBookNo;
    private String msg;
    private String notifyTime;
    private String type;

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
}
