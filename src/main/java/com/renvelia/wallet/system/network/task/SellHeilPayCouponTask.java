/*
 * Submits a coupon sale to the wallet service. BaseWalletTask receives the SellHeilPayCouponReq
 * and listener, and getURLPath names saleCoupon. The reply is read only as a plain
 * BaseWalletResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.SellHeilPayCouponReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 出售优惠券
 *
 */
public class SellHeilPayCouponTask extends BaseWalletTask<SellHeilPayCouponReq, BaseWalletResponse> {

    public SellHeilPayCouponTask(SellHeilPayCouponReq req, IResponseListener iRequestListener) {
        super(req, iRequestListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        // Unlike .do endpoints, this path carries no suffix.
        return "/CouponMarket/saleCoupon";
    }
}
