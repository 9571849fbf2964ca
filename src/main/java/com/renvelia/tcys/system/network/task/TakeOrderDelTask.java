/*
 * Deletes want information by sending a DeleteWantTransportItemReq to the want deleteWantInfo
 * endpoint and parses the reply with fastjson into a TakeOrderDelRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.DeleteWantTransportItemReq;
import com.renvelia.tcys.system.network.response.TakeOrderDelRes;

public class TakeOrderDelTask extends BaseStationTask<DeleteWantTransportItemReq,TakeOrderDelRes>{

	public TakeOrderDelTask(DeleteWantTransportItemReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected TakeOrderDelRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result, TakeOrderDelRes.class);
	}

	/**
	 * This path pairs with saveWantInfo, used by TakeOrderAddTask, under the same want prefix.
	 */
	@Override
	protected String getURLPath() {
		return "/mobileStation/want/deleteWantInfo";
	}

}
