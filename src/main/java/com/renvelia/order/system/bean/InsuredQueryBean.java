/*
 * Wraps one status string; it is free text, not an enum, so no value is checked.
 */
package com.renvelia.order.system.bean;

/**
 * 保单状态
 */
public class InsuredQueryBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
