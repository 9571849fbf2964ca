/*
 * Asks the wallet service for an order's payment result. BaseWalletTask holds the
 * QueryOrderStatusReq and listener, getURLPath names the endpoint, and fastjson maps the JSON
 * reply onto QueryOrderStatusResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryOrderStatusReq;
import com.renvelia.wallet.system.network.response.QueryOrderStatusResponse;

/**
 * 订单支付结果查询
 */
public class QueryOrderStatusTask extends BaseWalletTask<QueryOrderStatusReq, QueryOrderStatusResponse> {

    public QueryOrderStatusTask(QueryOrderStatusReq queryOrderStatusReq, IResponseListener iResponseListener) {
        super(queryOrderStatusReq, iResponseListener);
    }

    @Override
    protected QueryOrderStatusResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, QueryOrderStatusResponse.class);
    }

    @Override
    protected String getURLPath() {
        // This is a relative path; the host comes from BaseWalletTask's getBaseURL, which this
        // class does not override.
        return "/OrderPay/queryOrderStatus.do";
    }
}
