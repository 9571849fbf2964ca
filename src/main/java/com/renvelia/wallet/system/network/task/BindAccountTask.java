/*
 * Wallet task that sends a BindAccountReq to the bind-to-general-account endpoint under
 * PAY_BASE_URL with BaseWalletTask's auth headers, then parses the reply into a plain
 * BaseWalletResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.BindAccountReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

public class BindAccountTask extends BaseWalletTask<BindAccountReq, BaseWalletResponse>{

    public BindAccountTask(BindAccountReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        // Unparseable JSON makes fastjson throw, and the exception leaves this method as its
        // throws clause allows.
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/bindToGeneralAccount.do";
    }
}
