/*
 * Returns acctUserName and realName as top-level fields beside retCode and retMsg, not inside a
 * data object; both are null until set.
 */
package com.renvelia.global.network;

/**
 * 账号信息响应
 */
public class QueryAccountRes extends BaseResBean {

    private String acctUserName;
    private String realName;

    public String getAcctUserName() {
        return acctUserName;
    }

    public void setAcctUserName(String acctUserName) {
        this.acctUserName = acctUserName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
