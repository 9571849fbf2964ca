/*
 * Deletes a stop point by sending a TakeOrderDelReq to /mobileStation/want/deleteWantInfo and
 * parses the reply into TakeOrderDelRes. The constructor forwards request and listener to
 * BaseStationTask, and the overrides give only path and parser.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.TakeOrderDelReq;
import com.renvelia.cityexpress.system.network.response.TakeOrderDelRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description:删除停靠点
 */
public class TakeOrderDelTask extends BaseStationTask<TakeOrderDelReq,TakeOrderDelRes> {
	public TakeOrderDelTask(TakeOrderDelReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected TakeOrderDelRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result,TakeOrderDelRes.class);
	}

	@Override
	protected String getURLPath() {
		// Pairs with saveWantInfo in TakeOrderAddTask; both use the same /mobileStation/want
		// prefix.
		return "/mobileStation/want/deleteWantInfo";
	}
}
