/*
 * Updates an order's insurance policy by posting an UpdateOrderPolicyReq to
 * /customer/order/updateOrderPolicy. The reply is read only as the generic BaseResBean, so callers
 * see just the fields of that base type.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.UpdateOrderPolicyReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

public class UpdateOrderPolicyTask extends BaseStationTask<UpdateOrderPolicyReq,BaseResBean>{
	public UpdateOrderPolicyTask(UpdateOrderPolicyReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected BaseResBean parseResponse(String result) {
		// No checked exception is declared here, so a parse failure comes out unchecked.
		return JSON.parseObject(result,BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/customer/order/updateOrderPolicy";
	}
}
