/*
 * Holds a list of OrderProcessEvent entries. The list starts as an empty ArrayList, so getEvents
 * returns a non-null list unless setEvents was given null.
 */
package com.renvelia.order.system.bean;

import java.util.ArrayList;
import java.util.List;

public class QueryGiLocationBean {

    private List<OrderProcessEvent> events = new ArrayList<>();

    public List<OrderProcessEvent> getEvents() {
        return events;
    }

    public void setEvents(List<OrderProcessEvent> events) {
        this.events = events;
    }
}
