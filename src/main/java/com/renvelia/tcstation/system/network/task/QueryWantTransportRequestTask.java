/*
 * Loads the want list: a QueryWantTransportRequestListReq is sent through the base task, and the
 * JSON reply is mapped onto QueryWantTransportRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.QueryWantTransportRequestListReq;
import com.renvelia.tcstation.system.network.response.QueryWantTransportRes;

/**
 * 
 * @description: 获取需求数据
 */
public class QueryWantTransportRequestTask extends
        BaseStationTask<QueryWantTransportRequestListReq, QueryWantTransportRes> {

	private String aa;

	public QueryWantTransportRequestTask(
			QueryWantTransportRequestListReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QueryWantTransportRes parseResponse(String respContent)
			throws Exception {
		// fastjson fills only those QueryWantTransportRes properties whose names match keys in the
		// reply.
		return JSON.parseObject(respContent, QueryWantTransportRes.class);
	}

	@Override
	protected String getURLPath() {
		// Fixed path under /mobileStation/want; the request object supplies every query parameter.
		return "/mobileStation/want/queryWantList";
	}

}
