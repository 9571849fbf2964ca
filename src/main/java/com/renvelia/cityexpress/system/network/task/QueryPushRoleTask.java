/*
 * Reads the current push settings from /mobileStation/orderNew/queryPushRule and parses them into
 * QueryPushRoleRes. The request is a plain BaseReqBean with no subtype, so it carries only the
 * fields that base bean defines.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.response.QueryPushRoleRes;
import com.renvelia.global.network.BaseReqBean;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 查询push设置
 */
public class QueryPushRoleTask extends BaseStationTask<BaseReqBean, QueryPushRoleRes>{


	public QueryPushRoleTask(BaseReqBean baseReqBean, IResponseListener iResponseListener) {
		super(baseReqBean, iResponseListener);
	}

	@Override
	protected QueryPushRoleRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result,QueryPushRoleRes.class);
	}

	@Override
	protected String getURLPath() {
		// The endpoint is queryPushRule although the class and response type say Role.
		return "/mobileStation/orderNew/queryPushRule";
	}
}
