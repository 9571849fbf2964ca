/*
 * Requests a page of orders using a CityTransportBasePageReq and parses the reply into a
 * MobileStationOrderListRes, the same class QueryExecuteOrderListTask produces.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.CityTransportBasePageReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;

public class QueryOrderListTask extends BaseStationTask <CityTransportBasePageReq,MobileStationOrderListRes>{

	public QueryOrderListTask(CityTransportBasePageReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * No checked exception is declared, yet a malformed body still throws fastjson's unchecked
	 * JSONException out of this method.
	 */
	@Override
	protected MobileStationOrderListRes parseResponse(String result) {
		return JSON.parseObject(result, MobileStationOrderListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/queryOrderList";
	}
	
}
