/*
 * Writes push settings by sending a MobileStationSetPushRuleReq to
 * /mobileStation/orderNew/setPushRule. The reply is parsed only as the generic BaseResBean, so the
 * listener gets just the fields that class defines.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcstation.system.network.request.MobileStationSetPushRuleReq;
import com.renvelia.global.network.BaseResBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 设置push
 */
public class SetPushRuleTask extends BaseStationTask<MobileStationSetPushRuleReq,BaseResBean> {

	public SetPushRuleTask(MobileStationSetPushRuleReq setPushRuleReq, IResponseListener iResponseListener) {
		super(setPushRuleReq, iResponseListener);
	}

	@Override
	protected BaseResBean parseResponse(String result) throws Exception {
		// BaseResBean is the target type, so any extra fields in the reply are not kept.
		return JSON.parseObject(result,BaseResBean.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/setPushRule";
	}
}
