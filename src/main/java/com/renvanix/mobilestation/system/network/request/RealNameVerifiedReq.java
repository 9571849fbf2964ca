/*
 * Request bean joining the entered real name and identity number with three numeric file ids, one
 * each for the positive, negative and half images, so the check works on files uploaded
 * beforehand.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 实名认证请求
 */
public class RealNameVerifiedReq extends BaseReqBean {

    private String realName;
    /**
     * Identity number kept as text, so leading zeros are kept.
     */
    private String identno;
    /**
     * Each file id is a primitive int, so one left unset reads as 0 instead of null.
     */
    private int identityPositiveFileId;
    private int identityNegativeFileId;
    private int identityHalfFileId;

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

    public int getIdentityPositiveFileId() {
        return identityPositiveFileId;
    }

    public void setIdentityPositiveFileId(int identityPositiveFileId) {
        this.identityPositiveFileId = identityPositiveFileId;
    }

    public int getIdentityNegativeFileId() {
        return identityNegativeFileId;
    }

    public void setIdentityNegativeFileId(int identityNegativeFileId) {
        this.identityNegativeFileId = identityNegativeFileId;
    }

    public int getIdentityHalfFileId() {
        return identityHalfFileId;
    }

    public void setIdentityHalfFileId(int identityHalfFileId) {
        this.identityHalfFileId = identityHalfFileId;
    }
}
