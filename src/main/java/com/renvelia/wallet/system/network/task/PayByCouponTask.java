/*
 * Pays an order through the quick-pay endpoint when coupons cover it, using PayQuickReq as its
 * request type. The reply is read as a plain BaseWalletResponse, so the outcome rests on the base
 * fields alone.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.PayQuickReq;
import com.renvelia.wallet.system.network.response.BaseWalletResponse;

/**
 * 海付券全额抵扣时的快捷支付
 */
public class PayByCouponTask extends BaseWalletTask<PayQuickReq, BaseWalletResponse> {

    public PayByCouponTask(PayQuickReq request, IResponseListener respListener) {
        super(request, respListener);
    }

    @Override
    protected BaseWalletResponse parseResponse(String responseStr) throws Exception {
        return JSON.parseObject(responseStr, BaseWalletResponse.class);
    }

    @Override
    protected String getURLPath() {
        return "/OrderPay/payQuick.do";
    }
}
