/*
 * Sends a TransferReq through BaseWalletTask to the transferFromGaBalanceToGaBalance.do endpoint.
 * The reply is read as a bare BaseWalletResponse, so callers see only the common response fields.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.TransferReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

public class TransferTask extends BaseWalletTask<TransferReq, BaseWalletResponse> {
    public TransferTask(TransferReq transferReq, IResponseListener iResponseListener) {
        super(transferReq, iResponseListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String result) throws Exception {
        // A parse failure propagates through the declared throws clause.
        return JSON.parseObject(result, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/transferFromGaBalanceToGaBalance.do";
    }
}
