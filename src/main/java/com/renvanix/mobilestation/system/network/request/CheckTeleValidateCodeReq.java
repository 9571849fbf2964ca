/*
 * Request bean bundling a phone number, the token id from the earlier send step, and the code the
 * user typed, so all three can be checked together.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 注册短信验证码校验请求
 */
public class CheckTeleValidateCodeReq extends BaseReqBean {

    private String telephone;
    private String tokenId;// 发送验证码时返回的tokenId
    /**
     * Kept as text, so codes with leading zeros stay unchanged.
     */
    private String validateCode;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
