/*
 * Sends an EnableOrDisableOrDelOfferPriceReq through BaseStationTask and reads the reply as a
 * BaseResBean; the same fixed quote path serves every call, whatever the request holds.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.EnableOrDisableOrDelOfferPriceReq;

public class EnableOrDisableOrDelOfferPriceTask extends BaseStationTask<EnableOrDisableOrDelOfferPriceReq, BaseResBean> {

	public EnableOrDisableOrDelOfferPriceTask(EnableOrDisableOrDelOfferPriceReq mBaseReq,
			IResponseListener mListener) {
		super(mBaseReq, mListener);
	}
	
	@Override
	protected BaseResBean parseResponse(String response) {
		// Only BaseResBean's fields are bound, so the listener receives no quote data from this
		// reply.
		return JSON.parseObject(response, BaseResBean.class);
	}
	@Override
	protected String getURLPath() {
		// Sits under the "/mobileStation/quote" prefix, which no other task here uses.
		return "/mobileStation/quote/quoteInfoOperate";
	}

}
