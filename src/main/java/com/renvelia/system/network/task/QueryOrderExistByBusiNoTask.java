/*
 * Checks by order number whether an order exists: it sends QueryOrderExistByBusiNoReq to the
 * customer order path and parses the reply into QueryOrderExistByBusiNoRes, whose orderExist flag
 * reads false when the reply omits it.
 */
package com.renvelia.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.system.network.request.QueryOrderExistByBusiNoReq;
import com.renvelia.system.network.response.QueryOrderExistByBusiNoRes;

public class QueryOrderExistByBusiNoTask extends BaseStationTask<QueryOrderExistByBusiNoReq, QueryOrderExistByBusiNoRes> {

    public QueryOrderExistByBusiNoTask(QueryOrderExistByBusiNoReq parameter, IResponseListener iResponseListener) {
        super(parameter, iResponseListener);
    }

    @Override
    protected QueryOrderExistByBusiNoRes parseResponse(String json) throws Exception {
        return JSON.parseObject(json, QueryOrderExistByBusiNoRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/customer/order/queryOrderExistByBusiNo";
    }
}
