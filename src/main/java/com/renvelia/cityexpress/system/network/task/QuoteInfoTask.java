/*
 * Saves a quote by posting a QuoteInfoReq to /mobileStation/quote/saveQuoteInfo and parses the
 * reply as QuoteInfoRes. BaseStationTask receives the request and listener, and the two overrides
 * supply the path and the parser.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QuoteInfoReq;
import com.renvelia.cityexpress.system.network.response.QuoteInfoRes;
import com.renvelia.global.network.BaseStationTask;

public class QuoteInfoTask extends BaseStationTask<QuoteInfoReq, QuoteInfoRes> {

	public QuoteInfoTask(QuoteInfoReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected QuoteInfoRes parseResponse(String result){
		// The reply is mapped onto QuoteInfoRes without any checks or post-processing.
		return JSON.parseObject(result,QuoteInfoRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/quote/saveQuoteInfo";
	}

}
