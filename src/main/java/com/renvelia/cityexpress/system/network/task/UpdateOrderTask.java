/*
 * Toggles an order choice through /customer/order/onOpenOrCloseChoice. It extends BaseStationTask
 * as a raw type, so the compiler does not check the request or response types, and the constructor
 * takes any BaseRequest.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.BaseRequest;
import com.renvelia.androidbase.http.BaseResponse;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.response.UpdateOrderResponse;
import com.renvelia.global.network.BaseStationTask;

public class UpdateOrderTask extends BaseStationTask {

	public UpdateOrderTask(BaseRequest request, IResponseListener iHttpResponseListener) {
		super(request, iHttpResponseListener);
	}

	@Override
	protected String getURLPath() {
		return "/customer/order/onOpenOrCloseChoice";
	}

	@Override
	protected BaseResponse parseResponse(String result) throws Exception {
		// The object created is an UpdateOrderResponse, but it is returned with the declared type
		// BaseResponse, so callers must cast it to read its own fields.
		return JSON.parseObject(result, UpdateOrderResponse.class);
	}

}
