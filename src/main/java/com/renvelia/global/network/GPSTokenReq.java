package com.renvelia.global.network;

/**
 * 获取GPS服务令牌请求
 */
public class GPSTokenReq extends BaseReqBean {

    private int accountId;
    private String code;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
