/*
 * Request bean carrying one identity number to check.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 身份证号是否已被使用的校验请求
 */
public class CheckIdentityNoReq extends BaseReqBean {

    private String identno;

    /**
     * Sets the number at construction; with no no-argument constructor declared, the bean cannot
     * be built empty.
     */
    public CheckIdentityNoReq(String identno) {
        this.identno = identno;
    }

    public String getIdentno() {
        return identno;
    }

    public void setIdentno(String identno) {
        this.identno = identno;
    }
}
