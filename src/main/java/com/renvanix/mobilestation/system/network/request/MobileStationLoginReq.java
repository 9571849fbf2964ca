/*
 * Request bean for login holding the account name together with either a password or the pair of
 * code and token id; all four fields are text and null until set.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 登录请求
 */
public class MobileStationLoginReq extends BaseReqBean {

    /**
     * Account name used by both login modes.
     */
    private String loginAccount;
    private String loginPwd;
    private String verifyCode;// 验证码登录：短信验证码
    private String tokenId;// 验证码登录：发送验证码时返回的tokenId

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
