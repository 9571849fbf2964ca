/*
 * Wallet task that lists past transfers. QueryHistoryTransferReq goes to
 * /Wallet/queryHistoryTransfer.do, and parseResponse maps the reply into QueryHistoryTransferRes
 * through fastjson, so a malformed reply surfaces as an exception.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryHistoryTransferReq;
import com.renvelia.wallet.system.network.response.QueryHistoryTransferRes;

/**
 * 查询转账的历史记录列表
 */
public class QueryHistoryTransferTask extends BaseWalletTask<QueryHistoryTransferReq, QueryHistoryTransferRes> {

    public QueryHistoryTransferTask(QueryHistoryTransferReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryHistoryTransferRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, QueryHistoryTransferRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryHistoryTransfer.do";
    }
}
