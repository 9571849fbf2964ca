/*
 * Nests the result in UploadFileData, so callers must check data for null before they read its
 * state or ID list.
 */
package com.renvelia.global.network;

import java.io.Serializable;
import java.util.List;

/**
 * 文件上传响应：data.state为上传结果，data.data为附件ID列表
 */
public class UploadFileRes extends BaseResBean {

    private UploadFileData data;

    public UploadFileData getData() {
        return data;
    }

    public void setData(UploadFileData data) {
        this.data = data;
    }

    public static class UploadFileData implements Serializable {

        private boolean state;
        /**
         * The ID list is null until set; callers must handle null separately from an empty list.
         */
        private List<Integer> data;

        /**
         * state defaults to false, so a response that never sets it reads as unsuccessful.
         */
        public boolean getState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public List<Integer> getData() {
            return data;
        }

        public void setData(List<Integer> data) {
            this.data = data;
        }
    }
}
