/*
 * Sends an OptionKppReq to the KPP take-order path and parses the reply as a plain BaseResBean;
 * message building and the method choice come from BaseStationTask.
 */
package com.renvelia.global.network;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;

public class UpdateKppTakeOrderStateTask extends BaseStationTask<OptionKppReq, BaseResBean> {

	public UpdateKppTakeOrderStateTask(OptionKppReq req,
								IResponseListener listener) {
		super(req, listener);
	}

	@Override
	protected BaseResBean parseResponse(String jsonObj) {
		return JSON.parseObject(jsonObj, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/MoudleRel/updateMobileMoudleRel";//KPP接单
	}

}
