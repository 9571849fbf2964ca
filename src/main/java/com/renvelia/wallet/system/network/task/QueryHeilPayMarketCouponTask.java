/*
 * Lists the coupons on sale in the market. QueryHeilPayMarketCouponReq goes to
 * /CouponMarket/queryMarketCoupon, and each entry of the reply becomes a HeilPayMarketBean inside
 * QueryHeilPayMarketCouponRes, with recordCount available for paging.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryHeilPayMarketCouponReq;
import com.renvelia.wallet.system.network.response.QueryHeilPayMarketCouponRes;

/**
 * 查询海付市场在售的券
 */
public class QueryHeilPayMarketCouponTask extends BaseWalletTask<QueryHeilPayMarketCouponReq, QueryHeilPayMarketCouponRes> {

    public QueryHeilPayMarketCouponTask(QueryHeilPayMarketCouponReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected QueryHeilPayMarketCouponRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, QueryHeilPayMarketCouponRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/CouponMarket/queryMarketCoupon";
    }
}
