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
		// This request uses the same base URL as the other tasks.
		return super.getBaseURL();
	}
}
