/*
 * Fetches a payment key from the wallet service. It uses a plain BaseWalletRequest rather than a
 * dedicated subtype, calls the getAllinpayKey.do endpoint, and fastjson decodes the JSON reply
 * into TongLianPayKeyRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.BaseWalletRequest;
import com.renvelia.wallet.system.network.response.TongLianPayKeyRes;

/**
 * 获取通联支付key
 *
 */
public class TongLianPayKeyTask extends BaseWalletTask<BaseWalletRequest, TongLianPayKeyRes> {

    public TongLianPayKeyTask(BaseWalletRequest baseWalletRequest, IResponseListener iResponseListener) {
        super(baseWalletRequest, iResponseListener);
    }

    @Override
    protected TongLianPayKeyRes parseResponse(String response) throws Exception {
        // The key is available only through the fields of the parsed TongLianPayKeyRes.
        return JSON.parseObject(response, TongLianPayKeyRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/getAllinpayKey.do";
    }
}
