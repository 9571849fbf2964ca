/*
 * Performs an order operation by sending an OrderOperateReq to
 * /mobileStation/userOrder/mobileOrderOperate. The reply is parsed only as the generic
 * BaseResBean, and the request and listener pass unchanged to BaseStationTask.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

public class UserOrderOperateTask extends BaseStationTask<OrderOperateReq,BaseResBean> {
	public UserOrderOperateTask(OrderOperateReq orderOperateReq, IResponseListener iResponseListener) {
		super(orderOperateReq, iResponseListener);
	}

	@Override
	protected BaseResBean parseResponse(String result) throws Exception {
		// The reply is not inspected here; the base task and listener handle what follows.
		return JSON.parseObject(result,BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/userOrder/mobileOrderOperate";
	}
}
