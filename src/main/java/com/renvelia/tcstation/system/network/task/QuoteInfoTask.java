/*
 * Saves quote information: the QuoteInfoReq goes to the saveQuoteInfo endpoint, and the reply is
 * parsed into QuoteInfoRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QuoteInfoReq;
import com.renvelia.tcstation.system.network.response.QuoteInfoRes;

/**
 * 
 * 保存报价信息
 */
public class QuoteInfoTask extends BaseStationTask<QuoteInfoReq, QuoteInfoRes> {

	public QuoteInfoTask(QuoteInfoReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QuoteInfoRes parseResponse(String respContent) {
		return JSON.parseObject(respContent, QuoteInfoRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/quote/saveQuoteInfo";
	}

	/**
	 * Returns the base class's value unchanged, so this task uses the same base URL as its
	 * siblings.
	 */
	@Override
	public String getBaseURL() {
		return super.getBaseURL();
	}
}
