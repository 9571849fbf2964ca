/*
 * Adds a stop point by sending a TakeOrderAddReq to /mobileStation/want/saveWantInfo and reading
 * TakeOrderAddRes. It works with TakeOrderDelTask and TakeOrderTask, which delete and list entries
 * under the same /mobileStation/want prefix.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.TakeOrderAddReq;
import com.renvelia.cityexpress.system.network.response.TakeOrderAddRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description:添加停靠站
 */
public class TakeOrderAddTask extends BaseStationTask<TakeOrderAddReq,TakeOrderAddRes> {
	public TakeOrderAddTask(TakeOrderAddReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected TakeOrderAddRes parseResponse(String result) throws Exception {
		// A new TakeOrderAddRes is built from each reply; the class keeps no result itself.
		return JSON.parseObject(result,TakeOrderAddRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/want/saveWantInfo";
	}
}
