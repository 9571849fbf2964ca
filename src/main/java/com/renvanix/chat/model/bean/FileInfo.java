/*
 * Holds the parsed body of a file-type message: one Content object carrying the server file id,
 * the stored and original names, the extension, the duration and the byte size.
 */
package com.renvanix.chat.model.bean;

/**
 * JSON body of a file, picture, voice or video message: {"content":{fileid, fileName, orgName,
 * ext, timeSize, byteSize}}. fileid is the id the download URL takes.
 */
public class FileInfo {

    private Content content;

    /**
     * Leaves content null; getContent returns null until a Content is set.
     */
    public FileInfo() {
    }

    public FileInfo(Content content) {
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Static, so a Content can be created without an enclosing FileInfo.
     */
    public static class Content {
        /*服务器文件ID*/
        private int fileid;
        /*服务器文件名*/
        private String fileName;
        /*原文件名*/
        private String orgName;
        /*扩展名*/
        private String ext;
        /*时长(秒)，-1 未知*/
        private int timeSize = -1;
        /*文件大小(字节)*/
        private long byteSize;

        public int getFileid() {
            return fileid;
        }

        public void setFileid(int fileid) {
            this.fileid = fileid;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        /**
         * Returns -1 until a duration is set, so a missing duration can be told apart from zero
         * seconds.
         */
        public int getTimeSize() {
            return timeSize;
        }

        public void setTimeSize(int timeSize) {
            this.timeSize = timeSize;
        }

        /**
         * Stored as a long, so sizes beyond the int range fit.
         */
        public long getByteSize() {
            return byteSize;
        }

        public void setByteSize(long byteSize) {
            this.byteSize = byteSize;
        }
    }
}
