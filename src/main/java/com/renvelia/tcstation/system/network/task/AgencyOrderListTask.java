/*
 * Sends an AgencyOrderListReq through BaseStationTask and lets fastjson bind the JSON reply to
 * AgencyOrderListRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;
import com.renvelia.tcstation.system.network.response.AgencyOrderListRes;

public class AgencyOrderListTask extends BaseStationTask<AgencyOrderListReq, AgencyOrderListRes> {
	public AgencyOrderListTask(AgencyOrderListReq req, IResponseListener listener) {
		super(req, listener);
	}
	
	@Override
	protected AgencyOrderListRes parseResponse(String response) throws Exception {
		// fastjson fills fields by name and leaves any absent from the reply at their Java
		// defaults, so a short reply yields a partly empty AgencyOrderListRes rather than an
		// error.
		return JSON.parseObject(response, AgencyOrderListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/agencyOrder/queryList";
	}

}
