/*
 * Submits an AddWantTransportRequestReq through BaseStationTask and reads the reply as a
 * BaseResBean; DeleteWantTransportRequestTask removes entries under the same "/mobileStation/want"
 * prefix.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.AddWantTransportRequestReq;

/**
 * 添加想要运单
 */
public class AddWantTransportRequestTask extends BaseStationTask<AddWantTransportRequestReq, BaseResBean> {

	public AddWantTransportRequestTask(AddWantTransportRequestReq mBaseReq,
			IResponseListener listener) {
		super(mBaseReq, listener);
	}

	/**
	 * The throws clause is wider than needed, since fastjson reports malformed text with an
	 * unchecked JSONException that would propagate either way.
	 */
	@Override
	protected BaseResBean parseResponse(String response) throws Exception {
		return JSON.parseObject(response, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/want/saveWantInfo";
	}

}
