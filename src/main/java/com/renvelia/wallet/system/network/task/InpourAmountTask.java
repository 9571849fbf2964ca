/*
 * Wallet task for the top-up call. It pairs InpourAmountReq with the /Wallet/inpourAmount.do path
 * and turns the reply text into InpourAmountRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.InpourAmountReq;
import com.renvelia.wallet.system.network.response.InpourAmountRes;

/**
 * 充值
 */
public class InpourAmountTask extends BaseWalletTask<InpourAmountReq, InpourAmountRes> {

    public InpourAmountTask(InpourAmountReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected InpourAmountRes parseResponse(String responseStr) throws Exception {
        // If the text is not valid JSON, fastjson throws and the exception leaves through the
        // throws clause, so no partial result is returned.
        return JSON.parseObject(responseStr, InpourAmountRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/inpourAmount.do";
    }
}
