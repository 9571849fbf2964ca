package com.renvelia.order.system.bean;

/**
 * 原因字典项
 */
public class ComReasonBean {

    private String id;

    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
