/*
 * Queries the merchant list from the quote queryMerchantList path, sending a QueryMerchantListReq
 * and parsing the reply into QueryMerchantListRes. The constructor passes request and listener to
 * BaseStationTask, and the two overrides supply the parser and the path.
 */
package com.renvelia.cityexpress.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.cityexpress.system.network.request.QueryMerchantListReq;
import com.renvelia.cityexpress.system.network.response.QueryMerchantListRes;
import com.renvelia.global.network.BaseStationTask;

public class QueryMerchantListTask extends BaseStationTask<QueryMerchantListReq,QueryMerchantListRes> {
    public QueryMerchantListTask(QueryMerchantListReq req, IResponseListener listener) {
        super(req, listener);
    }

    @Override
    protected QueryMerchantListRes parseResponse(String jsonContent) throws Exception {
        return JSON.parseObject(jsonContent, QueryMerchantListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/quote/queryMerchantList";
    }
}
