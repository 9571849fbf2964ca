/*
 * Event that carries an OrderQueryRes fixed in the constructor and an optional tag string set
 * afterwards.
 */
package com.renvelia.order.system.events;

import com.renvelia.order.system.bean.OrderQueryRes;

public class ShowFollowPopupWindowEvent {
    /**
     * Null unless setTag is called, because the constructor never assigns it.
     */
    private String tag;
    private OrderQueryRes orderQueryRes;
    public ShowFollowPopupWindowEvent(OrderQueryRes orderQueryRes) {
        this.orderQueryRes = orderQueryRes;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public OrderQueryRes getOrderQueryRes() {
        return orderQueryRes;
    }
}
