/*
 * Sends an order message notice with a SendOrderMessageNoticeReq and parses the server's reply
 * body with fastjson into a SendOrderMessageNoticeRes.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.SendOrderMessageNoticeReq;
import com.renvelia.tcys.system.network.response.SendOrderMessageNoticeRes;

public class SendOrderMessageNoticeTask extends BaseStationTask<SendOrderMessageNoticeReq, SendOrderMessageNoticeRes> {

	public SendOrderMessageNoticeTask(SendOrderMessageNoticeReq request, IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * Declares throws Exception, so a body that fastjson cannot parse reaches the caller as an
	 * exception rather than as a null response.
	 */
	@Override
	protected SendOrderMessageNoticeRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result, SendOrderMessageNoticeRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/order/sendOrderMessageNotice";
	}

}
