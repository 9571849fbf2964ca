/*
 * Plain bean, not a RealmObject, recording one update package: an int id, a requested name, a
 * downloaded name and a download path, with accessor pairs only.
 */
package com.renvelia.global.database;

/**
 *
 *更新包保存
 */
public class UpdateFileBean {
    private  int id;
    private String beforename;//申请名
    private String aftername;//下载名
    /**
     * The download path is stored as given; nothing here checks that it exists.
     */
    private String path;//下载路径

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBeforename() {
        return beforename;
    }

    public void setBeforename(String beforename) {
        this.beforename = beforename;
    }

    public String getAftername() {
        return aftername;
    }

    public void setAftername(String aftername) {
        this.aftername = aftername;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
