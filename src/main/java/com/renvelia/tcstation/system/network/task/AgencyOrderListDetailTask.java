package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.AgencyOrderListReq;

/**
 * Posts an agency order list request but parses the reply only as a bare BaseResBean, so any
 * detail payload is not mapped into a typed field.
 */
public class AgencyOrderListDetailTask extends BaseStationTask<AgencyOrderListReq, BaseResBean> {
	
	public AgencyOrderListDetailTask(AgencyOrderListReq mBaseReq, IResponseListener mListener) {
		super(mBaseReq, mListener);
	}

	@Override
	protected BaseResBean parseResponse(String response) throws Exception {
		return JSON.parseObject(response, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/agencyOrder/queryDetail";
	}
	
	@Override
	public String getBaseURL() {
		// This override sends only this request to a fixed host instead of the base URL the other
		// tasks use, so it must be changed with the deployment.
		return "http://172.16.2.157:8080/Transport";
	}
}
