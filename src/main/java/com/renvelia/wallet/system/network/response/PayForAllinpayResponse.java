/*
 * Response whose data holds one PayForAllinpayResBean object, bound by fastjson from the JSON data
 * key through setData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.pay.config.bean.PayForAllinpayResBean;

/**
 * 为商家付款(通联支付)
 */

public class PayForAllinpayResponse extends BaseWalletResponse{
    private PayForAllinpayResBean data;

    public PayForAllinpayResBean getData() {
        return data;
    }

    public void setData(PayForAllinpayResBean data) {
        this.data = data;
    }
}
