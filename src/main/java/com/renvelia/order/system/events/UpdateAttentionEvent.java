/*
 * Event reporting the list position whose follow state changed, as a single int index.
 */
package com.renvelia.order.system.events;

/**
 * 关注状态变化（列表中的位置）
 */
public class UpdateAttentionEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
