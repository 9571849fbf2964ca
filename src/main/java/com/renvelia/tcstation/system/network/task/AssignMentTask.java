/*
 * Sends a BatchEmergencyAssignRequest through BaseStationTask and reads the reply as a
 * BaseResBean, so only BaseResBean's fields reach the listener.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.BatchEmergencyAssignRequest;

/**
 * 批量指派
 */
public class AssignMentTask extends BaseStationTask<BatchEmergencyAssignRequest, BaseResBean> {

	public AssignMentTask(BatchEmergencyAssignRequest mBaseReq,
			IResponseListener listener) {
		super(mBaseReq, listener);
	}

	@Override
	protected BaseResBean parseResponse(String response) {
		return JSON.parseObject(response, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		// This is not interchangeable with BatchAssignTask, which posts a BatchAssignReq to a
		// "userOrder" path rather than this "emergencyAssign" one.
		return "/mobileStation/emergencyAssign/batchAssign";
	}

}
