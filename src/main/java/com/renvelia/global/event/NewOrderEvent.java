/*
 * Plain bean holding an order count that defaults to 0 and a playMedia flag that defaults to true
 * until set otherwise.
 */
package com.renvelia.global.event;

/**
 * 描述：新运单事件
 */
public class NewOrderEvent {

    private int orderNum;

    // 是否需要媒体提醒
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
