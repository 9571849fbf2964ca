/*
 * Mutable holder for an order count and a media flag; orderNum starts at 0, and playMedia stays
 * true unless setPlayMedia(false) is called.
 */
package com.renvelia.global.event;

/**
 * 描述：我的运单界面新运单提醒
 */

public class NewAssignOrderEvent {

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
