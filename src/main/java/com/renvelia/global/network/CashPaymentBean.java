/*
 * Holds a message string and a boolean state, which is false until setState is called; the bean is
 * Serializable.
 */
package com.renvelia.global.network;

import java.io.Serializable;

/**
 * CashPaymentBean
 */
public class CashPaymentBean implements Serializable {

    private String message;
    private boolean state;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
