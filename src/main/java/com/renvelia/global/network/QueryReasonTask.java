/*
 * Sends a DictionaryReq to the reason path on the station base URL and returns the reply parsed as
 * ComReasonRes. The parsed reply is returned without the DictionaryRes mapping that
 * QueryDictionaryTask applies.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

/**
 * 查询取消订单/拒绝订单原因 请求
 */
public class QueryReasonTask extends BaseStationTask<DictionaryReq, ComReasonRes> {

	public QueryReasonTask(DictionaryReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected ComReasonRes parseResponse(String jsonString) throws Exception {
		return JSON.parseObject(jsonString,ComReasonRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/dictionary/queryReason";
	}

}
