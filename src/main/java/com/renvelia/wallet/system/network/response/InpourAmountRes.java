/*
 * Response whose data holds a single InpourAmountBean object, bound from the JSON data key by
 * fastjson through setData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.InpourAmountBean;

/**
 * 充值额度
 */

public class InpourAmountRes extends BaseWalletResponse{
    private InpourAmountBean data;

    public InpourAmountBean getData() {
        return data;
    }

    public void setData(InpourAmountBean data) {
        this.data = data;
    }
}
