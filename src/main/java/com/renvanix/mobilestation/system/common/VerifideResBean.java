/*
 * Serializable result of a check, pairing a pass flag with a message.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 校验结果：state 是否通过，message 说明
 */
public class VerifideResBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean state;
    private String message;

    public boolean isState() {
        return state;
    }

    /**
     * Reads the same field as isState, so lookups by either the is- or the get- accessor see one
     * value.
     */
    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
