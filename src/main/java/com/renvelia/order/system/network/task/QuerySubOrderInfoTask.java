/*
 * Fetches the sub-order list: a BaseOrderTask typed on QueryOrderCurrInfoReq and
 * TrackQuerySubOrderRes that passes the request and listener straight to the base constructor,
 * names the endpoint path, and turns the raw response text into a TrackQuerySubOrderRes with
 * fastjson.
 */
package com.renvelia.order.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.order.system.network.request.QueryOrderCurrInfoReq;
import com.renvelia.order.system.network.response.TrackQuerySubOrderRes;

/**
 * Describe：子单列表信息
 */

public class QuerySubOrderInfoTask extends BaseOrderTask<QueryOrderCurrInfoReq, TrackQuerySubOrderRes> {


    public QuerySubOrderInfoTask(QueryOrderCurrInfoReq param, IResponseListener responseListener) {
        super(param, responseListener);
    }

    @Override
    protected TrackQuerySubOrderRes parseResponse(String rawResponse) throws Exception {
        return JSON.parseObject(rawResponse, TrackQuerySubOrderRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/track/querySubOrderInfo";
    }
}
