/*
 * Queries the want list with a TakeOrderListReq and parses the reply into a QueryWantTransportRes.
 * It shares both the path and the response class with QueryWantTransportRequestTask.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.TakeOrderListReq;
import com.renvelia.tcys.system.network.response.QueryWantTransportRes;

public class TakeOrderTask extends
		BaseStationTask<TakeOrderListReq, QueryWantTransportRes> {

	private String takeOrderTag;

	public TakeOrderTask(TakeOrderListReq request, IResponseListener listener) {
		super(request, listener);
	}
	
	@Override
	protected QueryWantTransportRes parseResponse(String result) throws Exception{
		return JSON.parseObject(result, QueryWantTransportRes.class);
	}
	
	/**
	 * This path is identical to QueryWantTransportRequestTask's, so the two tasks differ only in
	 * the request class they send.
	 */
	@Override
	protected String getURLPath() {
		return "/mobileStation/want/queryWantList";
	}

}
