/*
 * Requests a merchant list under the quote paths, sending a QueryMerchantListReq and parsing the
 * reply body with fastjson into a QueryMerchantListRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QueryMerchantListReq;
import com.renvelia.cityexpress.system.network.response.QueryMerchantListRes;

public class QueryMerchantListTask extends BaseStationTask<QueryMerchantListReq, QueryMerchantListRes> {

	public QueryMerchantListTask(QueryMerchantListReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * Declares throws Exception, so a parse failure from JSON.parseObject reaches whatever calls
	 * parseResponse instead of becoming a null result here.
	 */
	@Override
	protected QueryMerchantListRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result, QueryMerchantListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/quote/queryMerchantList";
	}
}
