/*
 * Sends a phone number with an int accountId that hides the base class's Integer accountId;
 * setAccountId writes only this int field.
 */
package com.renvelia.global.network;

/**
 * 按手机号查询账号请求
 */
public class QueryAccountByTelephoneRequest extends BaseReqBean {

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
