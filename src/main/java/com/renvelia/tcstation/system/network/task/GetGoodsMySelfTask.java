/*
 * Posts an OrderOperateReq through BaseStationTask to an "/operate" endpoint and reads the reply
 * as a BaseResBean; DeliveryConfirmTask sends the same types, and only the path differs.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.OrderOperateReq;

public class GetGoodsMySelfTask extends BaseStationTask<OrderOperateReq, BaseResBean> {
	
	public GetGoodsMySelfTask(OrderOperateReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}

	@Override
	protected BaseResBean parseResponse(String response) throws Exception {
		// fastjson binds the reply by field name; malformed text raises an unchecked
		// JSONException, which the throws clause also covers.
		return JSON.parseObject(response,  BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/operate/getGoodsMySelf";
	}
}
