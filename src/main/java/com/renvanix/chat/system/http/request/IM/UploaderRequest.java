/*
 * Pairs a File with the name to report for it. orgFileName is set separately, so it need not match
 * the File's own name, and both stay null until set.
 */
package com.renvanix.chat.system.http.request.IM;

import com.renvelia.androidbase.http.BaseRequest;

import java.io.File;

/**
 * File upload request: the original file name and the file itself.
 */
public class UploaderRequest extends BaseRequest {
    private String orgFileName;
    private File filedata;

    public UploaderRequest() {
    }

    public String getOrgFileName() {
        return orgFileName;
    }

    public void setOrgFileName(String orgFileName) {
        this.orgFileName = orgFileName;
    }

    public File getFiledata() {
        return filedata;
    }

    public void setFiledata(File filedata) {
        this.filedata = filedata;
    }
}
