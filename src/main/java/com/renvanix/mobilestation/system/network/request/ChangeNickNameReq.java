/*
 * Request bean naming the account by numeric id and by username, together with the nickname to
 * set.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 修改昵称请求
 */
public class ChangeNickNameReq extends BaseReqBean {

    /**
     * Primitive int, so an unset account id reads as 0 rather than null.
     */
    private int accountId;
    private String acctUsername;
    private String nickName;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
