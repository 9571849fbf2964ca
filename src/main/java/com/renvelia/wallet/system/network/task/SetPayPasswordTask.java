/*
 * Asks the wallet service whether a payment password has already been set. The request and
 * listener go to BaseWalletTask, getURLPath supplies IsSetPayPassword.do, and fastjson decodes the
 * reply into SetPayPasswordRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.SetPayPasswordReq;
import com.renvelia.wallet.system.network.response.SetPayPasswordRes;

/**
 * 判断是否设置支付密码
 *
 */
public class SetPayPasswordTask extends BaseWalletTask<SetPayPasswordReq, SetPayPasswordRes> {
    public SetPayPasswordTask(SetPayPasswordReq setPayPasswordReq, IResponseListener iResponseListener) {
        super(setPayPasswordReq, iResponseListener);
    }

    @Override
    protected SetPayPasswordRes parseResponse(String result) throws Exception {
        // The answer comes from the fields of SetPayPasswordRes, not from a boolean return value.
        return JSON.parseObject(result, SetPayPasswordRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/IsSetPayPassword.do";
    }
}
