/*
 * Response bean carrying the VersionInfo result in data, which stays null until set.
 */
package com.renvanix.mobilestation.system.network.response;

import com.renvanix.mobilestation.system.common.VersionInfo;
import com.renvelia.global.network.BaseResBean;

/**
 * 版本检查返回
 */
public class MobileStationCheckVersionRes extends BaseResBean {

    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }
}
