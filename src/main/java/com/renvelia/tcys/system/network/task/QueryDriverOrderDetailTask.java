/*
 * Asks the server for one driver order's detail and parses the reply body with fastjson into a
 * MobileStationOrderDetailRes, using the request object given to the constructor.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcys.system.network.response.MobileStationOrderDetailRes;

public class QueryDriverOrderDetailTask extends BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailRes> {

	public QueryDriverOrderDetailTask(MobileStationOrderDetailReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * This override declares no checked exception, but fastjson's JSONException is unchecked, so a
	 * malformed body still propagates to the caller.
	 */
	@Override
	protected MobileStationOrderDetailRes parseResponse(String result) {
		return JSON.parseObject(result, MobileStationOrderDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderManage/queryDriverOrderDetail";
	}

}
