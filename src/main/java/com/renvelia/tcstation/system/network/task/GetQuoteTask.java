/*
 * Sends a GetQuoteRequest to the platform price query and decodes the reply into a
 * GetQuoteResponse. It shares its request type with GetQuoteAddressTask; only the path and the
 * result class differ.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.GetQuoteRequest;
import com.renvelia.tcstation.system.network.response.GetQuoteResponse;

public class GetQuoteTask extends
		BaseStationTask<GetQuoteRequest, GetQuoteResponse> {

	public GetQuoteTask(GetQuoteRequest body, IResponseListener callback) {
		super(body, callback);
	}

	@Override
	protected GetQuoteResponse parseResponse(String resStr) throws Exception {
		// A malformed reply makes fastjson throw here, and the throws clause passes it on.
		return JSON.parseObject(resStr, GetQuoteResponse.class);
	}

	@Override
	protected String getURLPath() {
		return "/customer/getQuote/queryPlatFormExpressPrice";
	}

}
