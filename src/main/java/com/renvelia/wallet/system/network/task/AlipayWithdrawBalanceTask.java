/*
 * Wallet task that sends a WithdrawBalanceReq to the Alipay balance-withdrawal endpoint. It uses
 * the base URL and auth headers from BaseWalletTask and parses the reply as a plain
 * BaseWalletResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.WithdrawBalanceReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

public class AlipayWithdrawBalanceTask extends BaseWalletTask<WithdrawBalanceReq, BaseWalletResponse>{

    public AlipayWithdrawBalanceTask(WithdrawBalanceReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        // If the body is malformed, fastjson throws, and the exception leaves parseResponse as its
        // throws clause allows.
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/postWithdrawApplicationFromAlipayGaBalance.do";
    }
}
