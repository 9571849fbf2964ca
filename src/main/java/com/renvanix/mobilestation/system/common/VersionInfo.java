/*
 * Serializable result of a version check: what kind of update to perform, whether it is forced,
 * and where the file is.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

/**
 * 版本检查结果。action：1 升级安装包，2 热修复补丁，其他 不处理
 */
public class VersionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive ints, so if never set, action and forceUpdate stay at 0, a value that is neither 1
     * nor 2.
     */
    private int action;
    private int forceUpdate;// 1 强制升级
    private String filePath;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
