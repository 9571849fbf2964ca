/*
 * Wallet task for the user's HiFu bill. QueryHiFuBillSettledReq goes to
 * /Wallet/queryHiFuBillSettled.do, and the reply fills both the detail rows and the Ext summary of
 * QueryHiFuBillSettledRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryHiFuBillSettledReq;
import com.renvelia.wallet.system.network.response.QueryHiFuBillSettledRes;

/**
 * 查询个人海付账单
 */
public class QueryHiFuBillSettledTask extends BaseWalletTask<QueryHiFuBillSettledReq, QueryHiFuBillSettledRes> {

    public QueryHiFuBillSettledTask(QueryHiFuBillSettledReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryHiFuBillSettledRes parseResponse(String responseStr) throws Exception {
        // Either part stays null if the reply omits it.
        return JSON.parseObject(responseStr, QueryHiFuBillSettledRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryHiFuBillSettled.do";
    }
}
