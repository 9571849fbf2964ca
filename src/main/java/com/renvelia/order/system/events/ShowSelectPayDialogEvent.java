/*
 * Event wrapping one OrderQueryRes, which is passed in the constructor and exposed only through
 * getOrderQueryRes, with no setter.
 */
package com.renvelia.order.system.events;

import com.renvelia.order.system.bean.OrderQueryRes;

public class ShowSelectPayDialogEvent {
    private OrderQueryRes orderQueryRes;
    public ShowSelectPayDialogEvent(OrderQueryRes orderQueryRes) {
        this.orderQueryRes = orderQueryRes;
    }

    public OrderQueryRes getOrderQueryRes() {
        return orderQueryRes;
    }
}
