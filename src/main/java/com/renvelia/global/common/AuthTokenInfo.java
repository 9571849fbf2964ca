/*
 * Serializable holder for an access token and its nested refresh token, each with a value and an
 * expiration. It has only getters and setters, with no parsing or expiry checks.
 */
package com.renvelia.global.common;

import java.io.Serializable;

/**
 * 访问令牌：Authorization请求头为 tokenType + " " + value；
 * expiration与refreshToken.expiration为过期时间（毫秒时间戳）
 */
public class AuthTokenInfo implements Serializable {

    private String value;
    private String tokenType;
    /**
     * Expiration is kept as text; any conversion to a number or comparison with the clock happens
     * outside this class.
     */
    private String expiration;
    /**
     * Null until set; RefreshToken carries its own value and expiration.
     */
    private RefreshToken refreshToken;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public RefreshToken getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(RefreshToken refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * 刷新令牌
     */
    public static class RefreshToken implements Serializable {

        private String value;
        private String expiration;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }
}
