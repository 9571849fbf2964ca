/*
 * Serializable entry for one mobile module linked to an account: account ID and username, module
 * code and name, a status and an on flag, exposed through getters and setters only.
 */
package com.renvelia.global.common;

import java.io.Serializable;

/**
 * 账号开通的移动端模块（OTCKD、OTCKDM、OTCYSEX...）
 */
public class MobileMoudleRel implements Serializable {

    private int accountId;
    private String acctUsername;
    private String moudleCode;
    private String moudleName;
    /** 模块状态 */
    private Integer moudleStatus;
    /** 是否开通：1开通 */
    private int isOn;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getMoudleCode() {
        return moudleCode;
    }

    public void setMoudleCode(String moudleCode) {
        this.moudleCode = moudleCode;
    }

    public String getMoudleName() {
        return moudleName;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
    }

    /**
     * Boxed, so it reads as null when unset, whereas isOn is primitive and reads as 0.
     */
    public Integer getMoudleStatus() {
        return moudleStatus;
    }

    public void setMoudleStatus(Integer moudleStatus) {
        this.moudleStatus = moudleStatus;
    }

    /**
     * Returns the raw int; nothing here checks it against 1.
     */
    public int getIsOn() {
        return isOn;
    }

    public void setIsOn(int isOn) {
        this.isOn = isOn;
    }
}
