/*
 * Callbacks for reaching an order's contact by phone or by chat.
 */
package com.renvelia.tcys.view.ordermanager.listener;

public interface OrderContactListener {
    /**
     * 电话联系
     */
    void contactByPhone(String phone, String type);

    /**
     * 微聊联系
     */
    void contactByChat(String ralId);
}
