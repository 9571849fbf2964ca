/*
 * Fetches the recently used bank list from the wallet service. A QueryRecentlyUsedBankListReq and
 * listener go to BaseWalletTask, the findAllBaAuthedByCode endpoint is named, and fastjson decodes
 * the reply into QueryRecentlyUsedBankListRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryRecentlyUsedBankListReq;
import com.renvelia.wallet.system.network.response.QueryRecentlyUsedBankListRes;

public class QueryRecentlyUsedBankListTask extends BaseWalletTask<QueryRecentlyUsedBankListReq, QueryRecentlyUsedBankListRes> {
    public QueryRecentlyUsedBankListTask(QueryRecentlyUsedBankListReq queryRecentlyUsedBankListReq, IResponseListener iResponseListener) {
        super(queryRecentlyUsedBankListReq, iResponseListener);
    }

    @Override
    protected QueryRecentlyUsedBankListRes parseResponse(String result) throws Exception {
        return JSON.parseObject(result, QueryRecentlyUsedBankListRes.class);
    }

    @Override
    protected String getURLPath() {
        // The class name and the server path differ; the path is the one the request uses.
        return "/Wallet/findAllBaAuthedByCode.do";
    }
}
