/*
 * Collects the fields of a token refresh: client ID and secret, the refresh token, the login
 * account name and a company ID. companyId is an Integer, so it can be left null, where an int
 * would default to 0.
 */
package com.renvelia.global.network;

/**
 * 刷新访问令牌请求
 */
public class AuthTokenReq extends BaseReqBean {

    private String clientId;
    private String clientSecret;
    private String refreshToken;
    private String loginAcctUserName;
    private Integer companyId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * 刷新令牌（方法名即如此拼写）
     */
    public void setRefreshToke(String refreshToken) {
        // Only setRefreshToke writes this field; the class has no setRefreshToken, so callers must
        // use that exact name.
        this.refreshToken = refreshToken;
    }

    public String getLoginAcctUserName() {
        return loginAcctUserName;
    }

    public void setLoginAcctUserName(String loginAcctUserName) {
        this.loginAcctUserName = loginAcctUserName;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }
}
