/*
 * Sends an AgencyOrderReq, imported from the cityexpress package, to the agencyOrder
 * agencyPlaceOrder path and parses the reply into PlaceAnOrderRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.AgencyOrderReq;
import com.renvelia.tcys.system.network.response.PlaceAnOrderRes;

public class AgencyOrderTask extends BaseStationTask<AgencyOrderReq, PlaceAnOrderRes>{
	
	public AgencyOrderTask(AgencyOrderReq request,
			IResponseListener resListener) {
		super(request, resListener);
	}

	@Override
	protected PlaceAnOrderRes parseResponse(String response) throws Exception {
		return JSON.parseObject(response,PlaceAnOrderRes.class);
	}

	@Override
	protected String getURLPath() {
		// This path sits under agencyOrder next to queryList and queryDetail. Its reply type,
		// however, is PlaceAnOrderRes rather than an agency-order response class.
		return "/mobileStation/agencyOrder/agencyPlaceOrder";
	}

}
