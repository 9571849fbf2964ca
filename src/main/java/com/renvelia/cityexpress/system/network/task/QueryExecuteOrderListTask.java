/*
 * Queries the station's executing orders from the myOrder queryMyOrderList path and parses them
 * into MobileStationOrderListRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.tcys.system.network.request.QueryExecuteOrderListReq;
import com.renvelia.cityexpress.system.network.response.MobileStationOrderListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * The request type comes from the tcys package while the result type comes from cityexpress, so
 * changes in either module affect this task.
 */
public class QueryExecuteOrderListTask extends BaseStationTask<QueryExecuteOrderListReq,MobileStationOrderListRes> {

    public QueryExecuteOrderListTask(QueryExecuteOrderListReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected MobileStationOrderListRes parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent,MobileStationOrderListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/myOrder/queryMyOrderList";
    }
}
