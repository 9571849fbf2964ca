/*
 * Serializable carrier for one mutable string field, set and read back through plain accessors
 * with no other state.
 */
package com.renvelia.global.common;

import java.io.Serializable;

/**
 * 短信验证码发送结果：tokenId用于校验验证码
 */
public class MsgResult implements Serializable {

    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
