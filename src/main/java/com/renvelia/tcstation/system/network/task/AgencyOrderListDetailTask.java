package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.response.MobileEmerAssignDetailRes;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;

/**
 * Posts an agency order list request and parses the reply's detail into MobileEmerAssignDetailRes.
 */
public class AgencyOrderListDetailTask extends BaseStationTask<AgencyOrderListReq, MobileEmerAssignDetailRes> {
	
	public AgencyOrderListDetailTask(AgencyOrderListReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}

	@Override
	protected MobileEmerAssignDetailRes parseResponse(String response) throws Exception {
		return JSON.parseObject(response, MobileEmerAssignDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/agencyOrder/queryDetail";
	}
	
	@Override
	public String getBaseURL() {
		// This request uses the same base URL as the other tasks.
		return super.getBaseURL();
	}
}
