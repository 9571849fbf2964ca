/*
 * Reads the push rule. It accepts any BaseReqBean as the request and parses the reply into
 * QueryPushRoleRes. SetPushRuleTask writes to the sibling setPushRule path.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseReqBean;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.response.QueryPushRoleRes;

public class QueryPushRoleTask extends
		BaseStationTask<BaseReqBean, QueryPushRoleRes> {

	public QueryPushRoleTask(BaseReqBean request,
			IResponseListener listener) {
		super(request, listener);
	}



	@Override
	protected QueryPushRoleRes parseResponse(String respContent)
			throws Exception {
		return JSON.parseObject(respContent, QueryPushRoleRes.class);
	}



	@Override
	protected String getURLPath() {
		// The endpoint is queryPushRule; this string, not the class name, is the path that is
		// used.
		return "/mobileStation/orderNew/queryPushRule";
	}
}
