/*
 * Serializable holder for the single payStatus flag, read through isPayStatus and false until set.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/** 物流订单支付状态
 */
public class GetOrderPayStatusBean implements Serializable{

    /**
     *  判断这比物流订单有没有支付运费-->true 无需支付
     */
    private boolean payStatus;

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }
}
