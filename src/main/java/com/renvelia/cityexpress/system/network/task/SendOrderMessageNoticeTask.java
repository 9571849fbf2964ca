/*
 * Sends an order message notice through /mobileStation/order/sendOrderMessageNotice and parses the
 * JSON reply into SendOrderMessageNoticeRes. The request type comes from a different package than
 * the response type, and both are bound through the BaseStationTask type parameters.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcys.system.network.request.SendOrderMessageNoticeReq;
import com.renvelia.cityexpress.system.network.response.SendOrderMessageNoticeRes;
import com.renvelia.global.network.BaseStationTask;

public class SendOrderMessageNoticeTask extends BaseStationTask<SendOrderMessageNoticeReq,SendOrderMessageNoticeRes> {
	public SendOrderMessageNoticeTask(SendOrderMessageNoticeReq baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected SendOrderMessageNoticeRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result,SendOrderMessageNoticeRes.class);
	}

	@Override
	protected String getURLPath() {
		// The path sits under /mobileStation/order, not the orderNew prefix that the push-rule
		// tasks use.
		return "/mobileStation/order/sendOrderMessageNotice";
	}

}
