/*
 * Lists past HaiFu coupons. QueryHistoryHaiFuReq goes to /Wallet/queryHistoryCoupon.do and the
 * reply is parsed into HeilPayRes, so the HeilPayBean list and its BigDecimal ext arrive together.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryHistoryHaiFuReq;
import com.renvelia.wallet.system.network.response.HeilPayRes;

/**
 * 查询历史的海付列表
 */
public class QueryHistoryHaiFuTask extends BaseWalletTask<QueryHistoryHaiFuReq, HeilPayRes> {

    public QueryHistoryHaiFuTask(QueryHistoryHaiFuReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected HeilPayRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, HeilPayRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryHistoryCoupon.do";
    }
}
