/*
 * Posts a BatchAssignReq through BaseStationTask to a userOrder endpoint and reads the reply as a
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.BatchAssignReq;

public class BatchAssignTask extends BaseStationTask<BatchAssignReq, BaseResBean> {
	
	public BatchAssignTask(BatchAssignReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}

	@Override
	protected BaseResBean parseResponse(String response) throws Exception {
		return JSON.parseObject(response, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		// The final segment matches AssignMentTask's path, but the "userOrder" segment differs
		// from its "emergencyAssign", so the two reach different endpoints.
		return "/mobileStation/userOrder/batchAssign";
	}
}
