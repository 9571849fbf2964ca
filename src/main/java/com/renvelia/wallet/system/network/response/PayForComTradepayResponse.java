/*
 * Response whose data holds one PayForComTradepayResBean object, set by fastjson through setData
 * and read by callers with getData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.PayForComTradepayResBean;

/**
 * 为商家付款(调起通联app)
 */

public class PayForComTradepayResponse extends BaseWalletResponse{
    private PayForComTradepayResBean data;

    public PayForComTradepayResBean getData() {
        return data;
    }

    public void setData(PayForComTradepayResBean data) {
        this.data = data;
    }
}
