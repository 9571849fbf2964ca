/*
 * Holds a single type string, null until set; nothing here limits which values it may take.
 */
package com.renvelia.global.event;

/**
 * OrderNotificationEvent
 */
public class OrderNotificationEvent {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
