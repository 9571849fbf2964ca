/*
 * Upload request whose account-name getter reads the logged-in user from AppContext on every call
 * instead of storing it.
 */
package com.renvelia.global.network;

import com.renvelia.global.AppContext;

/**
 * 文件上传
 */
public class UploadFileReq extends BaseReqBean {

    /**
     * 上传文件名前缀：当前登录账号
     */
    public String getAcctUsername() {
        return AppContext.getInstance().getAccountUserName();
    }
}
