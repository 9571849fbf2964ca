/*
 * Serializable record with acctUsername, realName and identNo, all strings that start null.
 */
package com.renvelia.wallet.system.model;

import java.io.Serializable;

/**
 * 转账过的账户
 */
public class HistroyTransferBean implements Serializable {

    /**
     * Kept at 1 so existing serialized instances still load after compatible field additions.
     */
    private static final long serialVersionUID = 1L;

    private String acctUsername;

    private String realName;

    /**
     * Stored exactly as set; nothing here masks or formats it, so anything that displays it must
     * do so itself.
     */
    private String identNo;

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentNo() {
        return identNo;
    }

    public void setIdentNo(String identNo) {
        this.identNo = identNo;
    }
}
