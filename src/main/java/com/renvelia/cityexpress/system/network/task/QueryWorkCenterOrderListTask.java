/*
 * Fetches fleet work orders from /mobileStation/workCenter/queryOrderList, sending a
 * WorkCenterListReq and reading WorkCenterListResult. The class holds no fields, and both
 * overrides return values that depend only on their input.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.WorkCenterListReq;
import com.renvelia.cityexpress.system.network.response.WorkCenterListResult;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 查询车队工单接口
 */
public class QueryWorkCenterOrderListTask extends BaseStationTask<WorkCenterListReq,WorkCenterListResult>{
	public QueryWorkCenterOrderListTask(WorkCenterListReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected WorkCenterListResult parseResponse(String result) throws Exception {
		return JSON.parseObject(result, WorkCenterListResult.class);
	}

	@Override
	protected String getURLPath() {
		// This path ends in queryOrderList like QueryOrderListTask, but it lives under workCenter,
		// not orderNew.
		return "/mobileStation/workCenter/queryOrderList";
	}
}
