/*
 * Pairs verifyCode with tokenId. Its own int accountId hides the base Integer field, and its
 * setAccountId overrides the base setter, so only the int is set.
 */
package com.renvelia.global.network;

/**
 * 短信验证码校验请求（tokenId为发送验证码时返回）
 */
public class SmsValidateReq extends BaseReqBean {

    private int accountId;
    private String tokenId;
    private String verifyCode;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
