/*
 * Sends a DeleteWantTransportItemReq through BaseStationTask and reads the reply as a BaseResBean;
 * AddWantTransportRequestTask saves entries under the same "/mobileStation/want" prefix.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.DeleteWantTransportItemReq;

/**
 * 从我的想要列表删除某条
 */
public class DeleteWantTransportRequestTask extends BaseStationTask<DeleteWantTransportItemReq, BaseResBean> {

	public DeleteWantTransportRequestTask(DeleteWantTransportItemReq mBaseReq,
			IResponseListener listener) {
		super(mBaseReq, listener);
	}

	@Override
	protected BaseResBean parseResponse(String response) throws Exception {
		// The reply is bound to BaseResBean alone, and fastjson drops any extra fields the server
		// sends.
		return JSON.parseObject(response, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/want/deleteWantInfo";
	}

}
