/*
 * Callback reporting that an order group was expanded or collapsed for a station order item.
 */
package com.renvelia.tcys.view.ordermanager.listener;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

public interface OrderGroupExpendListener {
    void orderGroupExpend(boolean isExpend, MobileStationOrderListBean itemBean);
}
