/*
 * Retrieves the history of withdrawal applications. A WithdrawRecordsReq and listener are handed
 * to BaseWalletTask, getURLPath points at queryWithdrawApplicationRecords.do, and fastjson maps
 * the JSON reply onto WithdrawRecordsRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.WithdrawRecordsReq;
import com.renvelia.wallet.system.network.response.WithdrawRecordsRes;

public class WithdrawRecordsTask extends BaseWalletTask<WithdrawRecordsReq, WithdrawRecordsRes> {

    public WithdrawRecordsTask(WithdrawRecordsReq withdrawRecordsReq, IResponseListener iResponseListener) {
        super(withdrawRecordsReq, iResponseListener);
    }

    @Override
    protected WithdrawRecordsRes parseResponse(String result) throws Exception {
        // Reply keys with no matching WithdrawRecordsRes property are ignored by fastjson.
        return JSON.parseObject(result, WithdrawRecordsRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryWithdrawApplicationRecords.do";
    }
}
