/*
 * Event object that carries one OrderQueryRes, which is set once in the constructor and read back
 * through a getter.
 */
package com.renvelia.order.system.events;

import com.renvelia.order.system.bean.OrderQueryRes;

public class CancelInsuredEvent {
    private OrderQueryRes orderQueryRes;

    public CancelInsuredEvent(OrderQueryRes orderQueryRes) {
        this.orderQueryRes = orderQueryRes;
    }

    public OrderQueryRes getOrderQueryRes() {
        return orderQueryRes;
    }
}
