/*
 * Empty marker type with a no-argument constructor and no state.
 */
package com.renvelia.global.event;

/**
 * 描述：运单跟踪事件
 */

public class OrderTrackEvent {
    public OrderTrackEvent() {

    }
}
