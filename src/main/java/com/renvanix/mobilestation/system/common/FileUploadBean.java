/*
 * Serializable result of a file upload, pairing a numeric file id with a message.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 文件上传结果：data 为文件ID，message 为说明
 */
public class FileUploadBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so a result without an id leaves it at 0.
     */
    private int data;
    private String message;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
