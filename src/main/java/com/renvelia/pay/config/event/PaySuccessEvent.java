/*
 * Plain holder pairing a coupon id with the orders it applied to; both can be replaced through
 * setters, and the list is stored by reference rather than copied.
 */
package com.renvelia.pay.config.event;

import com.renvelia.pay.config.bean.OrderInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessEvent {
    private long couponId;
    private List<OrderInfoBean> orderList;

    public PaySuccessEvent(long couponId, List<OrderInfoBean> orderList) {
        this.couponId = couponId;
        this.orderList = orderList;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public List<OrderInfoBean> getOrderList() {
        return orderList;
    }

    /**
     * Takes only an ArrayList, narrower than the List the constructor accepts.
     */
    public void setOrderList(ArrayList<OrderInfoBean> orderList) {
        this.orderList = orderList;
    }
}
