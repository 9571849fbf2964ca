/*
 * Sends a MobileStationOrderDetailByScheducarnoReq through BaseStationTask and binds the reply to
 * MobileStationOrderDetailRes, the response type shared by the other detail tasks apart from
 * GetOrderDetailByNoTask.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailByScheducarnoReq;
import com.renvelia.tcstation.system.network.response.MobileStationOrderDetailRes;

/**
 * 通过运单id查询运单
 */
public class GetOrderDetailByIdTask extends
		BaseStationTask<MobileStationOrderDetailByScheducarnoReq, MobileStationOrderDetailRes> {

	public GetOrderDetailByIdTask(MobileStationOrderDetailByScheducarnoReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);

	}

	@Override
	protected MobileStationOrderDetailRes parseResponse(String response) {
		// fastjson maps the reply by field name, so the same response class can serve several
		// detail endpoints as long as their JSON uses matching keys.
		return JSON.parseObject(response, MobileStationOrderDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		// The "order" segment is distinct from the orderNew, orderManage and myOrder segments used
		// by the other detail tasks.
		return "/mobileStation/order/queryOrderDetail";
	}

}
