/*
 * Wallet task that changes the asking price of a coupon on sale. The reply is parsed only into
 * BaseWalletResponse, so the caller gets just the base fields and recordCount, with no data
 * payload.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.ModifyHeiPaySellPriceReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 修改海付市场在售券的售价
 */
public class ModifyHeiPaySellPriceTask extends BaseWalletTask<ModifyHeiPaySellPriceReq, BaseWalletResponse> {

    public ModifyHeiPaySellPriceTask(ModifyHeiPaySellPriceReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/CouponMarket/modifyCouponPrice";
    }
}
