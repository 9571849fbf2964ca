/*
 * Requests a page of orders from /mobileStation/orderNew/queryOrderList, sending a
 * CityExpressBasePageReq and reading back a MobileStationOrderListRes. The constructor only passes
 * the request and listener to BaseStationTask, and the two overrides supply the path and the
 * parser.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.CityExpressBasePageReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 第三方任务 - 查询订单
 */
public class QueryOrderListTask extends BaseStationTask<CityExpressBasePageReq, MobileStationOrderListRes> {

	public QueryOrderListTask(CityExpressBasePageReq basePageReq, IResponseListener iResponseListener) {
		super(basePageReq, iResponseListener);
	}

	@Override
	protected MobileStationOrderListRes parseResponse(String result)  {
		// fastjson fills MobileStationOrderListRes by matching JSON keys to its property names, so
		// renaming a field there changes what is read from the reply.
		return JSON.parseObject(result, MobileStationOrderListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/queryOrderList";
	}
}
