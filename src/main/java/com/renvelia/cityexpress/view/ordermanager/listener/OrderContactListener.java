package com.renvelia.cityexpress.view.ordermanager.listener;

/**
 * Callbacks for reaching the other party of an order by chat or by phone.
 */
public interface OrderContactListener {

    /**
     * @method contactByChat
     * @description 即时通讯
     * @param receiverId
     */
    void contactByChat(String receiverId);

    /**
     * @method contactByPhone
     * @description 电话
     * @param telNum
     * @param userName
     */
    void contactByPhone(String telNum, String userName);

}
