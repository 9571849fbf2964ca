/*
 * Wallet task that sets or changes the payment password via /Wallet/modifyPayPassword.do. The
 * reply is parsed into BaseWalletResponse, so nothing beyond the base fields comes back.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.ModifyPayPasswordReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 设置或修改支付密码
 */
public class ModifyPayPasswordTask extends BaseWalletTask<ModifyPayPasswordReq, BaseWalletResponse> {

    public ModifyPayPasswordTask(ModifyPayPasswordReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        // Keys in the reply that have no matching setter are skipped by fastjson.
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/modifyPayPassword.do";
    }
}
