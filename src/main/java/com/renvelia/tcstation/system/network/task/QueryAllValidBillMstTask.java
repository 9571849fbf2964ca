/*
 * Wraps a bill query: the base task holds the QueryAllValidBillMstReq and the listener, and this
 * subclass supplies the endpoint path and maps the reply onto QueryAllValidBillMstRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.QueryAllValidBillMstReq;
import com.renvelia.tcstation.system.network.response.QueryAllValidBillMstRes;

/**
 * 
 * 查询所有的账单
 */
public class QueryAllValidBillMstTask extends
		BaseStationTask<QueryAllValidBillMstReq, QueryAllValidBillMstRes> {
	
	public QueryAllValidBillMstTask(QueryAllValidBillMstReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	@Override
	protected QueryAllValidBillMstRes parseResponse(String respContent) {
		return JSON.parseObject(respContent, QueryAllValidBillMstRes.class);
	}

	@Override
	protected String getURLPath() {
		// Unlike most tasks in this package, the path sits under /calc rather than /mobileStation.
		return "/calc/findAllValidBillMst";
	}

}
