/*
 * Has the same fields as QueryAccountByTelephoneRequest: a phone number and an int accountId that
 * hides the base class's field, with a setter that overrides the base setter.
 */
package com.renvelia.global.network;

/**
 * 按手机号查询账号信息请求
 */
public class QueryAccountReq extends BaseReqBean {

    private int accountId;
    private String phoneNumber;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
