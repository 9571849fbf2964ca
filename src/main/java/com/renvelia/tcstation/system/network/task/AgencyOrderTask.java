/*
 * Sends an AgencyOrderReq through BaseStationTask and parses the reply into a PlaceAnOrderRes
 * rather than a bare BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.AgencyOrderReq;
import com.renvelia.tcstation.system.network.response.PlaceAnOrderRes;

public class AgencyOrderTask extends BaseStationTask<AgencyOrderReq, PlaceAnOrderRes> {
	
	public AgencyOrderTask(AgencyOrderReq req, IResponseListener listener) {
		super(req, listener);
	}

	@Override
	protected PlaceAnOrderRes parseResponse(String response) throws Exception {
		return JSON.parseObject(response, PlaceAnOrderRes.class);
	}
	
	@Override
	protected String getURLPath() {
		// Sits under the same "/mobileStation/agencyOrder" prefix as the list, detail and
		// cancelInsuredContinueOrder tasks, and differs from them only in its final segment.
		return "/mobileStation/agencyOrder/agencyPlaceOrder";
	}

}
