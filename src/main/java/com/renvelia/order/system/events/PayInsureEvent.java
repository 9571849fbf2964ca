/*
 * Event holding a busiBookNo fixed at construction, plus revUser and revUserNa, which stay null
 * until their setters run.
 */
package com.renvelia.order.system.events;

/**
 * Describe: 支付险的事件
 */
public class PayInsureEvent {
    private String revUser;

    private String revUserNa;
    /**
     * Final, so every instance keeps the booking number it was built with, and there is no setter
     * for it.
     */
    private final String busiBookNo;

    public PayInsureEvent(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public String getRevUserNa() {
        return revUserNa;
    }

    public void setRevUserNa(String revUserNa) {
        this.revUserNa = revUserNa;
    }

    public String getRevUser() {
        return revUser;
    }

    public void setRevUser(String revUser) {
        this.revUser = revUser;
    }
}
