/*
 * Looks up stations by area: the base task carries the QueryStationListReq to the quote service's
 * queryStationByArea endpoint, and the reply is built into QueryStationListRes.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.tcstation.system.network.request.QueryStationListReq;
import com.renvelia.cityexpress.system.network.response.QueryStationListRes;

/**
 * 
 * 查询附近站点
 */
public class QueryStationListTask extends
        BaseStationTask<QueryStationListReq, QueryStationListRes> {

    public QueryStationListTask(QueryStationListReq request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QueryStationListRes parseResponse(String respContent)
            throws Exception {
        // Parse errors surface as fastjson's unchecked JSONException; the throws Exception clause
        // also lets checked failures pass to the caller.
        return JSON.parseObject(respContent, QueryStationListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/quote/queryStationByArea";
    }

}
