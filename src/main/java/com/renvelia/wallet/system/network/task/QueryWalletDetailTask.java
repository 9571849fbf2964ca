/*
 * Fetches one wallet's details. BaseWalletTask is given a QueryWalletDetailReq and listener,
 * getURLPath points it at queryWalletDetail.do, and fastjson maps the JSON reply onto
 * QueryWalletDetailRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryWalletDetailReq;
import com.renvelia.wallet.system.network.response.QueryWalletDetailRes;

/**
 * 查询单个钱包详情
 *
 */
public class QueryWalletDetailTask extends BaseWalletTask<QueryWalletDetailReq, QueryWalletDetailRes> {

    public QueryWalletDetailTask(QueryWalletDetailReq queryWalletDetailReq, IResponseListener iResponseListener) {
        super(queryWalletDetailReq, iResponseListener);
    }

    @Override
    protected QueryWalletDetailRes parseResponse(String result) throws Exception {
        // Reply keys fill the QueryWalletDetailRes properties with matching names, and fastjson
        // skips unknown keys.
        return JSON.parseObject(result, QueryWalletDetailRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryWalletDetail.do";
    }
}
