/*
 * Pairs a reason text with its id; the id is a String, not a number, and both are null until set.
 */
package com.renvelia.global.network;

import java.io.Serializable;

/**
 * ComReasonBean
 */
public class ComReasonBean implements Serializable {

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
