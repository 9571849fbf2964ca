/*
 * Serializable carrier for one Integer order id; getOrderId returns null until setOrderId has been
 * given a value.
 */
package com.renvelia.cityexpress.system.common.bean;

import java.io.Serializable;

/**
 * 订单标识：工作中心按订单ID查询订单列表时上送
 */
public class OrderIdInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer orderId;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
