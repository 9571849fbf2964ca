/*
 * Saves quote information by sending a QuoteInfoReq to the quote endpoint and parses the reply
 * with fastjson into a QuoteInfoRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QuoteInfoReq;
import com.renvelia.tcys.system.network.response.QuoteInfoRes;

public class QuoteInfoTask extends BaseStationTask<QuoteInfoReq,QuoteInfoRes>{

	public QuoteInfoTask(QuoteInfoReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QuoteInfoRes parseResponse(String result) {
		return JSON.parseObject(result, QuoteInfoRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/quote/saveQuoteInfo";
	}
	/**
	 * This public override only delegates to the base class, so this task uses the same base URL
	 * as the others.
	 */
	@Override
	public String getBaseURL() {
		return super.getBaseURL();
	}

}
