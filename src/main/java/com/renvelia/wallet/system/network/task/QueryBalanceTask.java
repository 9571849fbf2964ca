/*
 * Wallet task that reads every usable limit for the user. QueryBalanceReq goes to
 * /Wallet/queryBalance.do and the reply text is parsed into QueryBalanceRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryBalanceReq;
import com.renvelia.wallet.system.network.response.QueryBalanceRes;

/**
 * 查询个人所有可用额度
 */
public class QueryBalanceTask extends BaseWalletTask<QueryBalanceReq, QueryBalanceRes> {

    public QueryBalanceTask(QueryBalanceReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryBalanceRes parseResponse(String responseStr) throws Exception {
        // Malformed text makes fastjson throw rather than return a half-filled object.
        return JSON.parseObject(responseStr, QueryBalanceRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryBalance.do";
    }
}
