/*
 * Result holder with a succeed flag, a refObject string and a message.
 */
package com.renvelia.wallet.system.model;

/**
 * 注册通用账户结果（网页回调）
 */
public class RegisterGeneralAccountResultBean {

    /**
     * Primitive boolean, so a missing value reads as false; the getter is named getSucceed rather
     * than isSucceed, which matters to any tool that maps bean properties by accessor name.
     */
    private boolean succeed;

    private String refObject;

    private String message;

    public boolean getSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public String getRefObject() {
        return refObject;
    }

    public void setRefObject(String refObject) {
        this.refObject = refObject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
