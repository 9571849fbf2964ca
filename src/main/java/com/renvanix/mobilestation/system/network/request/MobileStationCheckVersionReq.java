/*
 * Request bean describing the running app to a version check: platform, project name, version name
 * and numeric version code.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 版本检查请求
 */
public class MobileStationCheckVersionReq extends BaseReqBean {

    private String os;// ANDROID
    private String project;// MOBILESTATION
    /**
     * Human-readable version string, held alongside the numeric code.
     */
    private String version;
    /**
     * Numeric build code as int; an unset code reads as 0.
     */
    private int versionCode;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
