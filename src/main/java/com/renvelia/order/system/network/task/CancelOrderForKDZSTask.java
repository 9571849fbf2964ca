/*
 * Lets a customer cancel a single express transfer order through /customer/order/cancelOrder4KDZS.
 * It is typed so that it accepts only a CancelOrderForKDZSRequest.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.CancelOrderForKDZSRequest;
import com.renvelia.order.system.network.response.CancelOrderForKDZSRes;

/**
 <p/>
 * 客户取消订单（单个快递中转订单）
 <p/>
 *
 */
public class CancelOrderForKDZSTask extends BaseOrderTask<CancelOrderForKDZSRequest, CancelOrderForKDZSRes> {

	public CancelOrderForKDZSTask(CancelOrderForKDZSRequest request, IResponseListener resListener) {
		super(request, resListener);
	}

	@Override
	protected CancelOrderForKDZSRes parseResponse(String response) throws Exception {
		return JSON.parseObject(response, CancelOrderForKDZSRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/customer/order/cancelOrder4KDZS";
	}

}
