/*
 * Sends a MobileStationOrderDetailReq through BaseStationTask to an orderManage endpoint and binds
 * the reply to MobileStationOrderDetailRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcstation.system.network.response.MobileStationOrderDetailRes;

/**
 * 我的订单详情
 */
public class GetMyOrderDetailTask extends BaseStationTask<MobileStationOrderDetailReq, MobileStationOrderDetailRes> {

	public GetMyOrderDetailTask(MobileStationOrderDetailReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected MobileStationOrderDetailRes parseResponse(String response) {
		return JSON.parseObject(response, MobileStationOrderDetailRes.class);
	}

	@Override
	protected String getURLPath() {
		// Four tasks parse MobileStationOrderDetailRes, using orderManage here, orderNew in two
		// classes and order in one; GetOrderDetailByNoTask uses myOrder with its own response
		// type.
		return "/mobileStation/orderManage/queryOrderDetail";
	}
}
