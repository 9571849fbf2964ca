/*
 * Request bean carrying the account id as text and the local image file to upload as the new
 * avatar.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;
import java.io.File;

/**
 * 修改头像请求（multipart：avatar 文件 + accountId）
 */
public class ChangeAvatarReq extends BaseReqBean {

    private String accountId;
    /**
     * Holds only a java.io.File path reference, not the file's bytes.
     */
    private File multipartFile;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public File getMultipartFile() {
        return multipartFile;
    }

    public void setMultipartFile(File multipartFile) {
        this.multipartFile = multipartFile;
    }
}
