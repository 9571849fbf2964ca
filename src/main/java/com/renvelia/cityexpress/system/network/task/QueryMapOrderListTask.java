/*
 * Fetches the list of order locations for the work center map from the workCenter
 * queryMapOrderList path and parses it into QueryMapOrderListRes.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryMapOrderListReq;
import com.renvelia.cityexpress.system.network.response.QueryMapOrderListRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Desc                  查询订单位置列表
 */
public class QueryMapOrderListTask extends BaseStationTask<QueryMapOrderListReq, QueryMapOrderListRes> {
    public QueryMapOrderListTask(QueryMapOrderListReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected QueryMapOrderListRes parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent, QueryMapOrderListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/workCenter/queryMapOrderList";
    }
}
