/*
 * Posts a withdrawal application from the Weixin balance using a WithdrawBalanceReq. The endpoint
 * path selects the Weixin route, and fastjson decodes the reply into the common
 * BaseWalletResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.WithdrawBalanceReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 微信提现
 */
public class WeChatWithdrawBalanceTask extends BaseWalletTask<WithdrawBalanceReq, BaseWalletResponse> {
    public WeChatWithdrawBalanceTask(WithdrawBalanceReq withdrawBalanceReq, IResponseListener iResponseListener) {
        super(withdrawBalanceReq, iResponseListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String result) throws Exception {
        return JSON.parseObject(result, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        // The endpoint string alone fixes which balance the withdrawal is drawn from.
        return "/Wallet/postWithdrawApplicationFromWeixinGaBalance.do";
    }
}
