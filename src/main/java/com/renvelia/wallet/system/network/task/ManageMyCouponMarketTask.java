/*
 * Wallet task for the user's own coupons in the market. It sends ManageMyCouponMarketReq and maps
 * the reply into HaiFuManageResponse, whose data and totalCount come from the JSON.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.ManageMyCouponMarketReq;
import com.renvelia.wallet.system.network.response.HaiFuManageResponse;

/**
 * 查询我在海付市场出售与购买的券
 */
public class ManageMyCouponMarketTask extends BaseWalletTask<ManageMyCouponMarketReq, HaiFuManageResponse> {

    public ManageMyCouponMarketTask(ManageMyCouponMarketReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected HaiFuManageResponse parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, HaiFuManageResponse.class);
    }

    @Override
    protected String getURLPath() {
        // Unlike the /Wallet paths, the CouponMarket endpoints take no .do suffix.
        return "/CouponMarket/manageMyCoupon";
    }
}
