/*
 * Wallet task that buys a coupon from the market: PurchaseHeilPayReq goes to
 * /CouponMarket/purchaseCoupon and the reply is parsed into PurchaseHeilPayRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.PurchaseHeilPayReq;
import com.renvelia.wallet.system.network.response.PurchaseHeilPayRes;

/**
 * 购买海付市场的券（生成待支付单）
 */
public class PurchaseHeilPayTask extends BaseWalletTask<PurchaseHeilPayReq, PurchaseHeilPayRes> {

    public PurchaseHeilPayTask(PurchaseHeilPayReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected PurchaseHeilPayRes parseResponse(String responseStr) throws Exception {
        // If the reply text is malformed, fastjson throws and the exception leaves this method
        // through its throws clause.
        return JSON.parseObject(responseStr, PurchaseHeilPayRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/CouponMarket/purchaseCoupon";
    }
}
