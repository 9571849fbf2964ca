/*
 * Event payload carrying one order row, its group index and an expanded flag; a sender fills it
 * through the setters and a receiver reads the same three values back.
 */
package com.renvelia.system.event;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

public class OrderSubListEvent {
    private boolean isExpanded;
    private MobileStationOrderListBean orderListBean;
    /**
     * Stays -1 until setGroupPosition is called.
     */
    private int groupPosition = -1;


    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public MobileStationOrderListBean getOrderListBean() {
        return orderListBean;
    }

    public void setOrderListBean(MobileStationOrderListBean orderListBean) {
        this.orderListBean = orderListBean;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
