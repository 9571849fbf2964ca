/*
 * Serializable holder for a single description string, null until set;
 * MobileStationOrderDetailBean holds one.
 */
package com.renvelia.global.common.bean.order;

import java.io.Serializable;

/**
 * 订单操作信息
 */
public class MobileOperateInfo implements Serializable {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
