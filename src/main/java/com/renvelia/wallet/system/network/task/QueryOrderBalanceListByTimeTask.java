/*
 * Fetches the order balance list by time from the station service, with BaseStationTask as the
 * parent rather than the wallet base. The request and listener go to the parent, and getURLPath
 * supplies the endpoint. parseResponse decodes the JSON reply into QueryOrderBalanceListTimeRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.request.QueryOrderBalanceListTimeReq;
import com.renvelia.wallet.system.network.response.QueryOrderBalanceListTimeRes;

public class QueryOrderBalanceListByTimeTask extends BaseStationTask<QueryOrderBalanceListTimeReq, QueryOrderBalanceListTimeRes> {
    public QueryOrderBalanceListByTimeTask(QueryOrderBalanceListTimeReq queryOrderBalanceListTimeReq, IResponseListener iResponseListener) {
        super(queryOrderBalanceListTimeReq, iResponseListener);
    }

    /**
     * There is no throws clause here, so a malformed body can only fail through fastjson's
     * unchecked JSONException.
     */
    @Override
    protected QueryOrderBalanceListTimeRes parseResponse(String result) {
        return JSON.parseObject(result, QueryOrderBalanceListTimeRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/mobileStation/order/queryOrderBalanceListByTime";
    }
}
