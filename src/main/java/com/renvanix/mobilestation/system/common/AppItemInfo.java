/*
 * Holds one app entry's display data: a resource id, a code, names in Chinese and English, an
 * on/off status and a bubble count, all set and read through plain accessors. It is Serializable,
 * so a whole entry can be passed or stored as one object, and status starts at 2 until a setter
 * changes it.
 */
package com.renvanix.mobilestation.system.common;

import java.io.Serializable;

public class AppItemInfo implements Serializable {

    /**
     * Fixed version id, so serialized entries still match this class when it changes in ways that
     * are compatible with serialization.
     */
    private static final long serialVersionUID = -3228729113241988014L;

    private int resId;
    private String appCode;
    private String cnAppName;
    private String enAppName;
    private int status = 2;// 默认关闭 1、开启 2、关闭
    private int bubbleNum;  //气泡数量

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getCnAppName() {
        return cnAppName;
    }

    public void setCnAppName(String cnAppName) {
        this.cnAppName = cnAppName;
    }

    public String getEnAppName() {
        return enAppName;
    }

    public void setEnAppName(String enAppName) {
        this.enAppName = enAppName;
    }

    public int getBubbleNum() {
        return bubbleNum;
    }

    public void setBubbleNum(int bubbleNum) {
        this.bubbleNum = bubbleNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
