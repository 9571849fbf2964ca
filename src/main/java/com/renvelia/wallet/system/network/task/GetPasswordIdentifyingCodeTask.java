/*
 * Wallet task that sends a GetPasswordIdentifyingCodeReq to the password identifying-code endpoint
 * and parses the reply into BaseStringResBean, with headers from BaseWalletTask.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.global.network.BaseStringResBean;
import com.renvelia.wallet.system.network.request.GetPasswordIdentifyingCodeReq;

public class GetPasswordIdentifyingCodeTask extends BaseWalletTask<GetPasswordIdentifyingCodeReq, BaseStringResBean>{

    public GetPasswordIdentifyingCodeTask(GetPasswordIdentifyingCodeReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseStringResBean parseResponse(String responseStr) throws Exception {
        // The result type matches the one used by CheckIdentifyingCodeAndSetPayPasswordTask, so
        // both steps read replies of the same BaseStringResBean shape.
        return JSON.parseObject(responseStr, BaseStringResBean.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/getPasswordIdentifyingcode.do";
    }
}
