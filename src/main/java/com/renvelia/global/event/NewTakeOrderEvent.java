/*
 * Same shape as NewOrderEvent: an int count starting at 0 and a playMedia flag initialised to
 * true.
 */
package com.renvelia.global.event;

/**
 * 描述：取件模块新运单提醒
 */

public class NewTakeOrderEvent {
    private int orderNum;
    private boolean playMedia = true;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isPlayMedia() {
        return playMedia;
    }

    public void setPlayMedia(boolean playMedia) {
        this.playMedia = playMedia;
    }
}
