package com.renvanix.chat.system.http.response.IM;

/**
 * Uploaded file as the IM server stored it: its id (used by the download URL), the stored name
 * (aftername) and the original name (beforename).
 */
public class UploadBeen {
    /**
     * Server id of the stored file. It stays 0 if never set, since it is a primitive int.
     */
    private int id;
    private String aftername;
    private String beforename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAftername() {
        return aftername;
    }

    public void setAftername(String aftername) {
        this.aftername = aftername;
    }

    public String getBeforename() {
        return beforename;
    }

    public void setBeforename(String beforename) {
        this.beforename = beforename;
    }

    @Override
    public String toString() {
        return "UploadBeen{id=" + id + ", aftername='" + aftername + "', beforename='" + beforename + "'}";
    }
}
