/*
 * Sends a GetQuoteRequest and decodes the reply as a GetQuoteAddressResponse. GetQuoteTask takes
 * the same request type but uses a different path and response class, so the caller picks the task
 * by the answer it needs.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.GetQuoteRequest;
import com.renvelia.cityexpress.system.network.response.GetQuoteAddressResponse;

public class GetQuoteAddressTask extends
		BaseStationTask<GetQuoteRequest, GetQuoteAddressResponse> {

	public GetQuoteAddressTask(GetQuoteRequest body,
			IResponseListener callback) {
		super(body, callback);
	}

	@Override
	protected GetQuoteAddressResponse parseResponse(String resStr)
			throws Exception {
		// If the reply is not valid JSON, fastjson throws, and the declared throws clause lets
		// that exception leave this method.
		return JSON.parseObject(resStr, GetQuoteAddressResponse.class);
	}

	@Override
	protected String getURLPath() {
		return "/customer/getQuote/queryExpressTransport";
	}

}
