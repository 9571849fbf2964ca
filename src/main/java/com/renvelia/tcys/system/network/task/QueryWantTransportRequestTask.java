/*
 * Queries the want list with a QueryWantTransportRequestListReq and parses the reply into a
 * QueryWantTransportRes. TakeOrderTask calls the same path with the same response class but a
 * different request class.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.QueryWantTransportRequestListReq;
import com.renvelia.tcys.system.network.response.QueryWantTransportRes;

public class QueryWantTransportRequestTask extends BaseStationTask<QueryWantTransportRequestListReq, QueryWantTransportRes> {

	private String wantTransportTag;
	
	public QueryWantTransportRequestTask(QueryWantTransportRequestListReq request,IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * The same body always produces the same QueryWantTransportRes here as in TakeOrderTask,
	 * because both methods make an identical parse call.
	 */
	@Override
	protected QueryWantTransportRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result, QueryWantTransportRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/want/queryWantList";
	}

}
