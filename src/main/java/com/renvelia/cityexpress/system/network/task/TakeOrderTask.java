/*
 * Lists stop points by posting a TakeOrderListReq to /mobileStation/want/queryWantList and parsing
 * the reply as TakeOrderListRes. The request and listener are handed to BaseStationTask, and only
 * the parser and path are defined here.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.TakeOrderListReq;
import com.renvelia.cityexpress.system.network.response.TakeOrderListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description:查询停靠点
 */
public class TakeOrderTask extends BaseStationTask<TakeOrderListReq,TakeOrderListRes>{
	public TakeOrderTask(TakeOrderListReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected TakeOrderListRes parseResponse(String result) throws Exception {
		// Parse failures propagate, because the throws clause declares Exception.
		return JSON.parseObject(result,TakeOrderListRes.class);
	}

	private String aa;
	@Override
	protected String getURLPath() {
		return "/mobileStation/want/queryWantList";
	}


}
