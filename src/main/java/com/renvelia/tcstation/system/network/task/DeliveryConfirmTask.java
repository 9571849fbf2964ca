/*
 * Sends one OrderOperateReq through BaseStationTask and reads the reply as a BaseResBean;
 * BatchDeliveryConfirmTask covers batches with different request and response types.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;

public class DeliveryConfirmTask extends BaseStationTask<OrderOperateReq, BaseResBean> {
	
	public DeliveryConfirmTask(OrderOperateReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}

	@Override
	protected BaseResBean parseResponse(String response) throws Exception {
		return JSON.parseObject(response,  BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		// GetGoodsMySelfTask uses the same request and response types under "/operate", so only
		// this path separates the two classes.
		return "/operate/deliveryConfirm";
	}
}
