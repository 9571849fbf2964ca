package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 发送短信验证码的结果
 */
public class MsgResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
