/*
 * Books a car pickup appointment through the scheduOrder endpoint. The reply is parsed into
 * ScheduleCarOrderRes, while the generic response type stays BaseResBean.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.ScheduleCarOrderReq;
import com.renvelia.tcstation.system.network.response.ScheduleCarOrderRes;

/**
 * 预约提车
 */
public class ScheduleCarOrderTask extends BaseStationTask<ScheduleCarOrderReq, BaseResBean> {

	public ScheduleCarOrderTask(ScheduleCarOrderReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * This covariant return compiles only because ScheduleCarOrderRes is a BaseResBean subtype;
	 * code typed by the generic parameter sees it only as a BaseResBean.
	 */
	@Override
	protected ScheduleCarOrderRes parseResponse(String respContent) {
		return JSON.parseObject(respContent, ScheduleCarOrderRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/scheduOrder/scheduleCarOrder";
	}
}
