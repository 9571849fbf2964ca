/*
 * Request bean for submitting feedback: the sender's account, the text, and the id of an
 * attachment uploaded earlier.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 意见反馈请求
 */
public class FeedbackReq extends BaseReqBean {

    private String accountO2ID;
    /**
     * Feedback text as entered; it carries no attachment bytes, and only the appendix id refers to
     * one.
     */
    private String content;
    private String appendix;// 附件ID（上传图片后返回的attachmentId）

    public String getAccountO2ID() {
        return accountO2ID;
    }

    public void setAccountO2ID(String accountO2ID) {
        this.accountO2ID = accountO2ID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppendix() {
        return appendix;
    }

    public void setAppendix(String appendix) {
        this.appendix = appendix;
    }
}
