/*
 * Saves a push rule by sending a MobileStationSetPushRuleReq and parses the reply into a plain
 * BaseResBean, with no task-specific response class.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationSetPushRuleReq;

public class SetPushRuleTask extends BaseStationTask<MobileStationSetPushRuleReq, BaseResBean> {

	public SetPushRuleTask(MobileStationSetPushRuleReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * Only the fields BaseResBean declares are filled, and any other reply keys are dropped by
	 * fastjson's default mapping.
	 */
	@Override
	protected BaseResBean parseResponse(String result) throws Exception {
		return JSON.parseObject(result,BaseResBean.class) ;
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/setPushRule";
	}

}
