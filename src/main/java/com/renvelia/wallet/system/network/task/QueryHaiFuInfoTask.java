/*
 * Wallet task for the user's HaiFu information. It sends QueryHaiFuInfoReq to
 * /Wallet/queryHaiFuInfo.do and parses the text into QueryHaiFuInfoRes, throwing if the text is
 * not valid JSON.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryHaiFuInfoReq;
import com.renvelia.wallet.system.network.response.QueryHaiFuInfoRes;

/**
 * 查询个人海付信息
 */
public class QueryHaiFuInfoTask extends BaseWalletTask<QueryHaiFuInfoReq, QueryHaiFuInfoRes> {

    public QueryHaiFuInfoTask(QueryHaiFuInfoReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryHaiFuInfoRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, QueryHaiFuInfoRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryHaiFuInfo.do";
    }
}
