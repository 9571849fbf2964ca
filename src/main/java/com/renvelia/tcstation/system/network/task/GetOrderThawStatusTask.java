/*
 * Fetches an order's thaw status through BaseStationTask, which keeps the request and listener
 * given to the constructor; this class adds only the path and the decoding of the reply.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.GetOrderThawStatusReq;
import com.renvelia.tcstation.system.network.response.GetOrderThawStatusRes;

public class GetOrderThawStatusTask extends
		BaseStationTask<GetOrderThawStatusReq, GetOrderThawStatusRes> {

	public GetOrderThawStatusTask(GetOrderThawStatusReq req,
			IResponseListener listener) {
		super(req, listener);
	}

	@Override
	protected GetOrderThawStatusRes parseResponse(String resStr) {
		return JSON.parseObject(resStr, GetOrderThawStatusRes.class);
	}

	@Override
	protected String getURLPath() {
		// This path sits under /calc, while the other tasks here use customer, operate, station,
		// attachment or mobileStation prefixes.
		return "/calc/getOrderThawStatus";
	}

}
