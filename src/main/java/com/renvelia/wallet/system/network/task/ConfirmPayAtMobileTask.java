/*
 * Wallet task that sends a ConfirmPayAtMobileReq to the OrderPay confirm endpoint under
 * PAY_BASE_URL and parses the reply into a plain BaseWalletResponse, with headers from
 * BaseWalletTask.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.ConfirmPayAtMobileReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

public class ConfirmPayAtMobileTask extends BaseWalletTask<ConfirmPayAtMobileReq,BaseWalletResponse> {

    /**
     * @param request      请求体
     * @param respListener 响应监听
     */
    public ConfirmPayAtMobileTask(ConfirmPayAtMobileReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        // A malformed body makes fastjson throw, and the exception passes out through the declared
        // throws clause.
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/OrderPay/confirmPayAtMobile.do";
    }
}
