package com.renvelia.cityexpress.view.ordermanager.listener;

import com.renvelia.system.common.bean.order.MobileStationOrderListBean;

/**
 * Callback raised when a timed order group is expanded or collapsed.
 */
public interface OrderGroupExpendListener {

	/**
	 * @method orderGroupExpend
	 * @description 定时时间点订单展开收起
	 * @param isExpend
	 * @param bean
	 */
	void orderGroupExpend(boolean isExpend, MobileStationOrderListBean bean);

}
