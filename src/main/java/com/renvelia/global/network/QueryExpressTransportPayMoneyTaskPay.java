/*
 * Sends a QueryExpressTransportPayMoneyRequest to the express quote path on the station base URL.
 * It parses the reply into QueryExpressTransportPayMoneyResponse. It extends BaseStationTask
 * without type arguments, so the constructor alone fixes the request type.
 */
package com.renvelia.global.network;

import com.renvelia.order.system.network.request.QueryExpressTransportPayMoneyRequest;
import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

/**
 * 查询快递运费支付金额请求网络请求方法
 */
public class QueryExpressTransportPayMoneyTaskPay extends BaseStationTask {

	public QueryExpressTransportPayMoneyTaskPay(QueryExpressTransportPayMoneyRequest request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QueryExpressTransportPayMoneyResponse parseResponse(String jsonString) throws Exception {
		return JSON.parseObject(jsonString,QueryExpressTransportPayMoneyResponse.class);
	}

	@Override
	protected String getURLPath() {
		return "/customer/getQuote/queryExpressTransportPayMoney";
	}

}
