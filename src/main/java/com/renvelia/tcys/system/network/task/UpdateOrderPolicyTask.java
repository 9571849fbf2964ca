/*
 * Updates a customer order's policy by sending an UpdateOrderPolicyReq and parses the reply with
 * fastjson into a plain BaseResBean.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.UpdateOrderPolicyReq;

public class UpdateOrderPolicyTask extends BaseStationTask<UpdateOrderPolicyReq,BaseResBean>
{

	public UpdateOrderPolicyTask(UpdateOrderPolicyReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * No checked exception is declared, so a malformed body reaches the caller as fastjson's
	 * unchecked JSONException.
	 */
	@Override
	protected BaseResBean parseResponse(String result) {
		return JSON.parseObject(result, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/customer/order/updateOrderPolicy";
	}

}
