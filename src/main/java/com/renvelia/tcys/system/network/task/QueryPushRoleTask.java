/*
 * Reads the push rule from the server and parses the reply with fastjson into a QueryPushRoleRes.
 * Its request is typed as BaseReqBean rather than a dedicated request class.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseReqBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.response.QueryPushRoleRes;

public class QueryPushRoleTask extends BaseStationTask<BaseReqBean, QueryPushRoleRes> {

	public QueryPushRoleTask(BaseReqBean request, IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QueryPushRoleRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result, QueryPushRoleRes.class);
	}

	/**
	 * SetPushRuleTask writes to the sibling path setPushRule under the same orderNew prefix.
	 */
	@Override
	protected String getURLPath() {
		return "/mobileStation/orderNew/queryPushRule";
	}
}
