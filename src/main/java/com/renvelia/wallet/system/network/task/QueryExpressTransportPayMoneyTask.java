/*
 * Finds who receives payment for an order. QueryExpressTransportPayMoneyReq, holding busiBookNo
 * and gFUserFromCode, goes through BaseStationTask, and the reply is parsed into
 * QueryExpressTransportPayMoneyRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStationTask;
import com.renvelia.wallet.system.network.request.QueryExpressTransportPayMoneyReq;
import com.renvelia.wallet.system.network.response.QueryExpressTransportPayMoneyRes;

/**
 * 查询订单的收款人（配送员）
 */
public class QueryExpressTransportPayMoneyTask extends BaseStationTask<QueryExpressTransportPayMoneyReq, QueryExpressTransportPayMoneyRes> {

    public QueryExpressTransportPayMoneyTask(QueryExpressTransportPayMoneyReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryExpressTransportPayMoneyRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, QueryExpressTransportPayMoneyRes.class);
    }

    @Override
    protected String getURLPath() {
        // Station endpoints such as this one take no .do suffix, unlike the /Wallet paths.
        return "/customer/getQuote/queryExpressTransportPayMoney";
    }
}
