/*
 * Wallet task that sends a FindAllBankNoAllinpayCanWithDrawReq to the findAllBankNoCanWithDraw
 * endpoint under PAY_BASE_URL. It parses the reply into FindAllBankNoAllinpayCanWithDrawResponse,
 * whose data holds the bank list.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.FindAllBankNoAllinpayCanWithDrawReq;
import com.renvelia.wallet.system.network.response.FindAllBankNoAllinpayCanWithDrawResponse;

/**
 * 用户取现时，查询哪些通联不可以出款
 */

public class FindAllBankNoAllinpayCanWithDrawTask extends BaseWalletTask<FindAllBankNoAllinpayCanWithDrawReq,FindAllBankNoAllinpayCanWithDrawResponse> {


    public FindAllBankNoAllinpayCanWithDrawTask(FindAllBankNoAllinpayCanWithDrawReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected FindAllBankNoAllinpayCanWithDrawResponse parseResponse(String responseStr) throws Exception {
        // The parsed object's getData returns the FindAllBankInfoBean list, or null when the JSON
        // has no data key.
        return JSON.parseObject(responseStr, FindAllBankNoAllinpayCanWithDrawResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/findAllBankNoCanWithDraw.do";
    }
}
