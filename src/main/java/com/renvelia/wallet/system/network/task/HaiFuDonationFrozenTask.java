/*
 * Wallet task that sends a HaiFuDonationFrozenReq to the presentCoupon endpoint under PAY_BASE_URL
 * and parses the reply into a plain BaseWalletResponse, with auth headers from BaseWalletTask.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.HaiFuDonationFrozenReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 海扶善款冻结
 */

public class HaiFuDonationFrozenTask extends BaseWalletTask<HaiFuDonationFrozenReq, BaseWalletResponse>{
    public HaiFuDonationFrozenTask(HaiFuDonationFrozenReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        // Counterpart of cancelPresentCoupon, which HaiFuCancelFrozenTask calls.
        return "/Wallet/presentCoupon";
    }
}
