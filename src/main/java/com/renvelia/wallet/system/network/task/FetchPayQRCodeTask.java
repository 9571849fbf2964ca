/*
 * Wallet task that sends a PayAtMobileReq to the OrderPay QR-code endpoint and parses the reply
 * into FetchPayQRCodeRes, with base URL and auth headers from BaseWalletTask.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.PayAtMobileReq;
import com.renvelia.wallet.system.network.response.FetchPayQRCodeRes;

public class FetchPayQRCodeTask extends BaseWalletTask<PayAtMobileReq, FetchPayQRCodeRes> {

    /**
     * @param request      请求体
     * @param respListener 响应监听
     */
    public FetchPayQRCodeTask(PayAtMobileReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected FetchPayQRCodeRes parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, FetchPayQRCodeRes.class);
    }

    @Override
    protected String getURLPath() {
        // This OrderPay path has no .do suffix, unlike confirmPayAtMobile.do used by
        // ConfirmPayAtMobileTask.
        return "/OrderPay/fetchPayQRCode";
    }
}
