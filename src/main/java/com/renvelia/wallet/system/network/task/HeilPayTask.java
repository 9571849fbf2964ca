/*
 * Wallet task that sends a HeilPayReq to the queryAllCoupon endpoint and parses the reply into
 * HeilPayRes, with base URL and headers from BaseWalletTask.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.HeilPayReq;
import com.renvelia.wallet.system.network.response.HeilPayRes;

/**
 * 获取可用的爱心券
 */

public class HeilPayTask extends BaseWalletTask<HeilPayReq, HeilPayRes>{
    public HeilPayTask(HeilPayReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected HeilPayRes parseResponse(String responseStr) throws Exception {
        // If the body cannot be parsed into HeilPayRes, fastjson throws and the exception leaves
        // through the throws clause.
        return JSON.parseObject(responseStr, HeilPayRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/queryAllCoupon.do";
    }
}
