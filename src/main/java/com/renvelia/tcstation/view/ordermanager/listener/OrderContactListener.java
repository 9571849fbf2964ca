package com.renvelia.tcstation.view.ordermanager.listener;

/**
 * 订单联系事件接口(拨打电话和聊天)
 */
public interface OrderContactListener {
    /**
     * 通过电话联系用户
     * 
     * @param phoneNum 电话号码
     * @param name 姓名
     */
    void contactByPhone(String phoneNum, String name);
    
    /**
     * 通过聊天联系用户
     * 
     * @param userId 用户id
     */
    void contactByChat(String userId);
}
