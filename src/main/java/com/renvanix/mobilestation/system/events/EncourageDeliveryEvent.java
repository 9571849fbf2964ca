/*
 * Event object that carries one SystemMessage to its receivers; the constructor sets it, and the
 * setter can replace it later.
 */
package com.renvanix.mobilestation.system.events;

import com.renvelia.global.common.bean.message.SystemMessage;

public class EncourageDeliveryEvent {

    private SystemMessage deliveryMeg;  //催取货消息

    public EncourageDeliveryEvent(SystemMessage deliveryMeg) {
        this.deliveryMeg = deliveryMeg;
    }

    public SystemMessage getDeliveryMeg() {
        return deliveryMeg;
    }

    public void setDeliveryMeg(SystemMessage deliveryMeg) {
        this.deliveryMeg = deliveryMeg;
    }
}
