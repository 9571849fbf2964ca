/*
 * Serializable holder for the name and identity number read from the front of an identity card.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 身份证正面识别结果
 */
public class IdentityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String realName;
    /**
     * Kept as text, not a number, so leading zeros are kept as given.
     */
    private String identno;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentno() {
        return identno;
    }

    public void setIdentno(String identno) {
        this.identno = identno;
    }
}
