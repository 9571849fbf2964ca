/*
 * Wallet task that sends a CheckIdentifyingCodeAndSetPayPasswordReq to the
 * check-code-and-set-pay-password endpoint, with base URL and headers from BaseWalletTask. It
 * parses the reply into BaseStringResBean instead of BaseWalletResponse.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStringResBean;
import com.renvelia.wallet.system.network.request.CheckIdentifyingCodeAndSetPayPasswordReq;

public class CheckIdentifyingCodeAndSetPayPasswordTask extends BaseWalletTask<CheckIdentifyingCodeAndSetPayPasswordReq, BaseStringResBean>{

    public CheckIdentifyingCodeAndSetPayPasswordTask(CheckIdentifyingCodeAndSetPayPasswordReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseStringResBean parseResponse(String responseStr) throws Exception {
        // The reply type is BaseStringResBean, so listeners must cast to that type, not to a
        // wallet response.
        return JSON.parseObject(responseStr, BaseStringResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/checkIdentifyingcodeAndSetPayPassword.do";
    }
}
