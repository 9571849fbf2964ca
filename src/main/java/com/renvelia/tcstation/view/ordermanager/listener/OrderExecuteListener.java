package com.renvelia.tcstation.view.ordermanager.listener;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

/**
 * 订单执行事件接口
 */
public interface OrderExecuteListener {
    /**
     * 执行订单操作
     * 
     * @param order 订单数据
     * @param batchFlag 执行批量入库订单
     */
    void executeOrder(MobileStationOrderListBean order, int batchFlag);
    
    /**
     * 从订单列表发送短信
     * 
     * @param order 订单数据
     */
    void sendSMS(MobileStationOrderListBean order);
}
