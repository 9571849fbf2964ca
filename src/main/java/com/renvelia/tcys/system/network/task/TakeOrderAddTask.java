/*
 * Saves want information by sending a TakeOrderAddReq to the want saveWantInfo endpoint and parses
 * the reply body with fastjson into a TakeOrderAddRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.TakeOrderAddReq;
import com.renvelia.cityexpress.system.network.response.TakeOrderAddRes;

public class TakeOrderAddTask extends BaseStationTask<TakeOrderAddReq,TakeOrderAddRes>{

	public TakeOrderAddTask(TakeOrderAddReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * A body that fastjson cannot parse makes JSON.parseObject throw, and the declared throws
	 * Exception lets that reach the caller.
	 */
	@Override
	protected TakeOrderAddRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result, TakeOrderAddRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/want/saveWantInfo";
	}

}
