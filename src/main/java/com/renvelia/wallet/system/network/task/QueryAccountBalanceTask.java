/*
 * Wallet task that reads every balance of the general account. It sends QueryAccountBalanceReq to
 * /Wallet/queryAllGaBalance.do and parses the text into QueryAccountBalanceRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryAccountBalanceReq;
import com.renvelia.wallet.system.network.response.QueryAccountBalanceRes;

/**
 * 查询通用账户的所有余额
 */
public class QueryAccountBalanceTask extends BaseWalletTask<QueryAccountBalanceReq, QueryAccountBalanceRes> {

    public QueryAccountBalanceTask(QueryAccountBalanceReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryAccountBalanceRes parseResponse(String responseStr) throws Exception {
        // fastjson matches JSON keys to the response's setters and skips keys that have no setter.
        return JSON.parseObject(responseStr, QueryAccountBalanceRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryAllGaBalance.do";
    }
}
