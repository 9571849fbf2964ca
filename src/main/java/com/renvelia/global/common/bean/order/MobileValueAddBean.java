/*
 * Serializable holder for a single valueAddCode string, which stays null until setValueAddCode is
 * called and is returned as stored.
 */
package com.renvelia.global.common.bean.order;

import java.io.Serializable;

/**
 * 增值服务
 */
public class MobileValueAddBean implements Serializable {

    private String valueAddCode;

    public String getValueAddCode() {
        return valueAddCode;
    }

    public void setValueAddCode(String valueAddCode) {
        this.valueAddCode = valueAddCode;
    }
}
