/*
 * Posts a withdrawal application through BaseWalletTask. The WithdrawBalanceReq and listener go to
 * the parent, getURLPath selects the GaBalance withdrawal endpoint, and the reply is decoded into
 * a BaseWalletResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.WithdrawBalanceReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 申请提现
 *
 */
public class WithdrawBalanceTask extends BaseWalletTask<WithdrawBalanceReq, BaseWalletResponse> {
    public WithdrawBalanceTask(WithdrawBalanceReq withdrawBalanceReq, IResponseListener iResponseListener) {
        super(withdrawBalanceReq, iResponseListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        // This endpoint string decides the withdrawal route, since the request type gives no route
        // of its own.
        return "/Wallet/postWithdrawApplicationFromAllinpayGaBalance.do";
    }
}
