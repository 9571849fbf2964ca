/*
 * Wallet task for the balance-history page. It sends QueryBalanceHistoryrReq, whose page size
 * defaults to 10, to /Wallet/queryBalanceHistory.do and parses the rows into
 * QueryBalanceHistoryRes, whose recordCount carries the total used for paging.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryBalanceHistoryrReq;
import com.renvelia.wallet.system.network.response.QueryBalanceHistoryRes;

/**
 * 查询账单明细
 */
public class QueryBalanceHistoryTask extends BaseWalletTask<QueryBalanceHistoryrReq, QueryBalanceHistoryRes> {

    public QueryBalanceHistoryTask(QueryBalanceHistoryrReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryBalanceHistoryRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, QueryBalanceHistoryRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryBalanceHistory.do";
    }
}
