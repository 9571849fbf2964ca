/*
 * Runs a valuation search by sending a ValueSearchReq to /mobileStation/quote/queryQuoteList and
 * parses the reply into ValueSearchRes. The constructor only forwards the request and listener to
 * BaseStationTask.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.ValueSearchReq;
import com.renvelia.cityexpress.system.network.response.ValueSearchRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description:估价搜索
 */
public class ValueSearchTask extends BaseStationTask<ValueSearchReq,ValueSearchRes>{

	public ValueSearchTask(ValueSearchReq bean, IResponseListener iResponseListener) {
		super(bean, iResponseListener);
	}

	@Override
	protected ValueSearchRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result,ValueSearchRes.class);
	}

	@Override
	protected String getURLPath() {
		// The path shares /mobileStation/quote with the station lookup and the quote saving in
		// sibling tasks.
		return "/mobileStation/quote/queryQuoteList";
	}
}
