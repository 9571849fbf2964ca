/*
 * Pairs a token id with the SMS verification code the user typed, for a validation call; both
 * values are stored exactly as given, without checks.
 */
package com.renvelia.order.system.network.request;


/**
 * 校验短信验证码
 */
public class SmsValidateRequest extends BaseOrderRequest {

    private String tokenId;

    private String verifyCode;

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
