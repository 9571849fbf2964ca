/*
 * Response bean for an image upload whose object field holds a nested holder with the attachment
 * id as text.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvelia.global.network.BaseResBean;

import java.io.Serializable;

/**
 * 意见反馈图片上传返回：object.attachmentId 为附件ID，提交反馈时作为 appendix
 */
public class FeedbackUploadRes extends BaseResBean {

    private UploadObject object;

    public UploadObject getObject() {
        return object;
    }

    public void setObject(UploadObject object) {
        this.object = object;
    }

    /**
     * Static and Serializable, so it can be created without an outer instance and serialized on
     * its own.
     */
    public static class UploadObject implements Serializable {

        private static final long serialVersionUID = 1L;

        private String attachmentId;

        public String getAttachmentId() {
            return attachmentId;
        }

        public void setAttachmentId(String attachmentId) {
            this.attachmentId = attachmentId;
        }
    }
}
