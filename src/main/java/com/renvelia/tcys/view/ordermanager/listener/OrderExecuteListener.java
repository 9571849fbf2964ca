/*
 * Callbacks for acting on a station order item with a status, or sending an SMS for it.
 */
package com.renvelia.tcys.view.ordermanager.listener;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

public interface OrderExecuteListener {
    void executeOrder(MobileStationOrderListBean itemBean, int status);

    void sendSMS(MobileStationOrderListBean itemBean);
}
