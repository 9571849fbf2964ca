/*
 * Writes a push rule: a MobileStationSetPushRuleReq goes to setPushRule, and only the common
 * BaseResBean fields of the reply are kept. QueryPushRoleTask reads from the sibling path.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.MobileStationSetPushRuleReq;

public class SetPushRuleTask extends BaseStationTask<MobileStationSetPushRuleReq, BaseResBean> {

	public SetPushRuleTask(MobileStationSetPushRuleReq request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected BaseResBean parseResponse(String respContent) throws Exception {
		// No rule-specific reply class is parsed, so any data beyond the common fields is dropped.
		return JSON.parseObject(respContent, BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/setPushRule";
	}
}
