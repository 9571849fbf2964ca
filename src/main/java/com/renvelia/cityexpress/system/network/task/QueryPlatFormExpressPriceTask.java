/*
 * Asks /customer/getQuote/queryPlatFormExpressPrice for the platform's express price and maps the
 * JSON reply onto QueryPlatFormExpressPriceRes. The constructor forwards the
 * QueryPlatFormExpressPriceReq and listener unchanged to BaseStationTask, which owns them.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryPlatFormExpressPriceReq;
import com.renvelia.cityexpress.system.network.response.QueryPlatFormExpressPriceRes;
import com.renvelia.global.network.BaseStationTask;

/**
 * Description: 查询平台的报价
 */
public class QueryPlatFormExpressPriceTask extends BaseStationTask<QueryPlatFormExpressPriceReq,QueryPlatFormExpressPriceRes>{


    public QueryPlatFormExpressPriceTask(QueryPlatFormExpressPriceReq queryPlatFormExpressPriceReq, IResponseListener iResponseListener) {
        super(queryPlatFormExpressPriceReq, iResponseListener);
    }

    @Override
    protected QueryPlatFormExpressPriceRes parseResponse(String result) {
        return JSON.parseObject(result,QueryPlatFormExpressPriceRes.class);
    }

    @Override
    protected String getURLPath() {
        // This path shares the /customer/getQuote prefix with QueryPlatformQuoteTask, so both
        // tasks target the same group of endpoints.
        return "/customer/getQuote/queryPlatFormExpressPrice";
    }
}
