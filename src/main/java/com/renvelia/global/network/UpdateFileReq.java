/*
 * Names a fileType and points at the file to send. The File holds only a path; this class never
 * reads the file's contents.
 */
package com.renvelia.global.network;

import java.io.File;

/**
 * 文件上传请求（multipart）
 */
public class UpdateFileReq extends BaseReqBean {

    private String fileType;
    private File multipartFile;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public File getMultipartFile() {
        return multipartFile;
    }

    public void setMultipartFile(File multipartFile) {
        this.multipartFile = multipartFile;
    }
}
