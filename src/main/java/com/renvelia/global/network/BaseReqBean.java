/*
 * Gives every request bean accountId and acctUsername on top of BaseRequest, and makes them
 * Serializable.
 */
package com.renvelia.global.network;

import com.renvelia.androidbase.http.BaseRequest;

import java.io.Serializable;

/**
 * 请求对象基类，以JSON发送
 */
public class BaseReqBean extends BaseRequest implements Serializable {

    /**
     * 公共请求字段：账号ID（子类声明同名属性时以子类的为准）
     */
    public Integer accountId;

    /**
     * 公共请求字段：账号用户名
     */
    private String acctUsername;

    /**
     * Subclasses that declare their own setAccountId(int) override this method, so calling it on
     * them leaves this inherited Integer field unset.
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }
}
