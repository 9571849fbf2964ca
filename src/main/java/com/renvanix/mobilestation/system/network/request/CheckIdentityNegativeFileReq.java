/*
 * Request bean pointing to an already uploaded identity card back image by file id, with an area
 * code.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 身份证反面照片校验请求
 */
public class CheckIdentityNegativeFileReq extends BaseReqBean {

    /**
     * Primitive int, so an unset id reads as 0; only this numeric id travels here, not the image.
     */
    private int identityNegativeFileId;
    private String area;

    public int getIdentityNegativeFileId() {
        return identityNegativeFileId;
    }

    public void setIdentityNegativeFileId(int identityNegativeFileId) {
        this.identityNegativeFileId = identityNegativeFileId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
