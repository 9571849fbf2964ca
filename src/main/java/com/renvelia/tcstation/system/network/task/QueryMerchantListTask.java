/*
 * Queries merchants through the quote endpoints: the base station task carries the
 * QueryMerchantListReq, and parseResponse turns the reply text into a QueryMerchantListRes with
 * fastjson.
 */
package com.renvelia.tcstation.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.cityexpress.system.network.request.QueryMerchantListReq;
import com.renvelia.cityexpress.system.network.response.QueryMerchantListRes;

public class QueryMerchantListTask
        extends BaseStationTask<QueryMerchantListReq, QueryMerchantListRes> {

    public QueryMerchantListTask(QueryMerchantListReq request,
            IResponseListener listener) {
        super(request, listener);
    }

    @Override
    protected QueryMerchantListRes parseResponse(String respContent)
            throws Exception {
        // Malformed JSON makes fastjson throw its unchecked JSONException, which does not need to
        // appear in the throws clause.
        return JSON.parseObject(respContent, QueryMerchantListRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/quote/queryMerchantList";
    }

}
