/*
 * Wraps a MobileStationOrderDetailReq in the base station task and decodes the order detail reply
 * into a GetScanOutOrderRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationOrderDetailReq;
import com.renvelia.tcstation.system.network.response.GetScanOutOrderRes;

/**
 * <p>通过订单编号查询订单</p>
 */
public class GetScanOutOrderByNoTask extends
		BaseStationTask<MobileStationOrderDetailReq, GetScanOutOrderRes> {

	public GetScanOutOrderByNoTask(MobileStationOrderDetailReq req, IResponseListener listener) {
		super(req, listener);
	}

	@Override
	protected GetScanOutOrderRes parseResponse(String resStr) {
		return JSON.parseObject(resStr, GetScanOutOrderRes.class);
	}

	@Override
	protected String getURLPath() {
		// This is the operate order-detail query, not the mobileStation order-manage detail path
		// that MobileUserOrderListDetailTask uses, and the two decode into different response
		// types.
		return "/operate/queryOrderDetail";
	}
}
