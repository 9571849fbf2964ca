/*
 * Sends a MobileStationOrderDetailReq through BaseStationTask and binds the reply to
 * MobileStationOrderDetailByNoRes, not the MobileStationOrderDetailRes that the other detail tasks
 * parse.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcstation.system.network.response.MobileStationOrderDetailByNoRes;

/**
 * 我的订单->根据单号查询
 */
public class GetOrderDetailByNoTask extends
		BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailByNoRes> {

	public GetOrderDetailByNoTask(MobileStationOrderDetailReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);

	}

	@Override
	protected MobileStationOrderDetailByNoRes parseResponse(String response) {
		// Listeners of this task therefore receive a different result class from the other detail
		// lookups, even though the request type matches GetOrderDetailTask's.
		return JSON.parseObject(response, MobileStationOrderDetailByNoRes.class);
	}

	@Override
	protected String getURLPath() {
		// The myOrder segment is used by no other task here.
		return "/mobileStation/myOrder/queryOrderDetail";
	}

}
