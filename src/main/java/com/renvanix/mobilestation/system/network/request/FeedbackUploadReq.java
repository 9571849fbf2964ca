/*
 * Request bean for a feedback image upload; its one field, userId, is read back through both
 * getUserId and getAcctUsername.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 意见反馈图片上传请求；图片路径由 FeedbackUploadTask.setList 给出
 */
public class FeedbackUploadReq extends BaseReqBean {

    /**
     * 上传人：调用方放入当前帐号的用户名
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    /**
     * Setting userId also changes what getAcctUsername returns.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 上传文件的参数名前缀，即上传人的帐号用户名
     */
    public String getAcctUsername() {
        return userId;
    }
}
