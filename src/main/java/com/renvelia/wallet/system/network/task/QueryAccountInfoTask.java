/*
 * Wallet task that fetches account information. QueryAccountInfoReq goes to
 * /Wallet/queryAccountInfo.do, and parseResponse turns the reply text into QueryAccountInfoRes, or
 * throws when the text is not valid JSON.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryAccountInfoReq;
import com.renvelia.wallet.system.network.response.QueryAccountInfoRes;

/**
 * 查询账号的信息
 */
public class QueryAccountInfoTask extends BaseWalletTask<QueryAccountInfoReq, QueryAccountInfoRes> {

    public QueryAccountInfoTask(QueryAccountInfoReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryAccountInfoRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, QueryAccountInfoRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryAccountInfo.do";
    }
}
