/*
 * Callbacks for sending a text message about a station order, or for running an operation code on
 * it.
 */
package com.renvelia.cityexpress.view.ordermanager.listener;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

public interface OrderExecuteListener {

    /**
	 * @method sendSMS
	 * @description 短信
	 * @param bean
	 */
    void sendSMS(MobileStationOrderListBean bean);

    void executeOrder(MobileStationOrderListBean bean, int operation);
    
}
