/*
 * Fetches the queryMyOrderList list and parses the reply into a MobileStationOrderListRes. That is
 * the same response class QueryOrderListTask uses, even though the two tasks call different paths.
 */
package com.renvelia.tcys.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcys.system.network.request.QueryExecuteOrderListReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;

public class QueryExecuteOrderListTask extends BaseStationTask<QueryExecuteOrderListReq,MobileStationOrderListRes>{

	public QueryExecuteOrderListTask(QueryExecuteOrderListReq request,
			IResponseListener listener) {
		super(request, listener);
	}

	/**
	 * The whole body is mapped by property name onto MobileStationOrderListRes, and a malformed
	 * body makes the fastjson call throw out of this method.
	 */
	@Override
	protected MobileStationOrderListRes parseResponse(String result) throws Exception {
		return JSON.parseObject(result,MobileStationOrderListRes.class);
	}

	@Override
	protected String getURLPath() {
		return "/mobileStation/myOrder/queryMyOrderList";
	}
}
