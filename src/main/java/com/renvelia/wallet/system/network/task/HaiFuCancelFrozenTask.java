/*
 * Wallet task that sends a HaiFuCancelFrozenReq to the cancelPresentCoupon endpoint and parses the
 * reply into a plain BaseWalletResponse, with headers from BaseWalletTask.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.HaiFuCancelFrozenReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 取消冻结爱心值
 */

public class HaiFuCancelFrozenTask extends BaseWalletTask<HaiFuCancelFrozenReq, BaseWalletResponse>{
    public HaiFuCancelFrozenTask(HaiFuCancelFrozenReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        // Counterpart of the presentCoupon path used by HaiFuDonationFrozenTask; neither path has
        // a .do suffix.
        return "/Wallet/cancelPresentCoupon";
    }
}
