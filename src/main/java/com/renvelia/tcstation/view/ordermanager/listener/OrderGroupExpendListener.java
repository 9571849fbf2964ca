package com.renvelia.tcstation.view.ordermanager.listener;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

/**
 * 订单分类展开,关闭事件接口
 */
public interface OrderGroupExpendListener {
    /**
     * 订单分类展开或关闭
     * 
     * @param order 订单数据
     * @param expend 是否展开 true为展开，false为关闭
     */
    void orderGroupExpend(boolean expend, MobileStationOrderListBean order);
}
