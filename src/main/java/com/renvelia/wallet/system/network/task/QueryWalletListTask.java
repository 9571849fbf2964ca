/*
 * Retrieves the wallet list. BaseWalletTask carries the QueryWalletListReq and listener,
 * getURLPath supplies queryWalletList.do, and parseResponse decodes the reply into
 * QueryWalletListRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryWalletListReq;
import com.renvelia.wallet.system.network.response.QueryWalletListRes;

public class QueryWalletListTask extends BaseWalletTask<QueryWalletListReq, QueryWalletListRes> {
    public QueryWalletListTask(QueryWalletListReq queryWalletListReq, IResponseListener iResponseListener) {
        super(queryWalletListReq, iResponseListener);
    }

    @Override
    protected QueryWalletListRes parseResponse(String result) throws Exception {
        return JSON.parseObject(result, QueryWalletListRes.class);
    }

    @Override
    protected String getURLPath() {
        // The host is taken from the parent, since getBaseURL is not overridden here.
        return "/Wallet/queryWalletList.do";
    }
}
