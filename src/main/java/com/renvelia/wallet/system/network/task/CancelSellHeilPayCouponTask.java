/*
 * Wallet task that sends a CancelSellHeilPayCouponReq to the CouponMarket cancel-sale endpoint and
 * parses the reply as a BaseWalletResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.CancelSellHeilPayCouponReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 智享集赠取消爱心券
 */

public class CancelSellHeilPayCouponTask extends BaseWalletTask<CancelSellHeilPayCouponReq, BaseWalletResponse>{

    @Override
    protected String getURLPath() {
        // This path is resolved against the PAY_BASE_URL that BaseWalletTask supplies, even though
        // it sits under CouponMarket rather than Wallet.
        return "/CouponMarket/cancelCouponSale";
    }
    public CancelSellHeilPayCouponTask(CancelSellHeilPayCouponReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }
}
