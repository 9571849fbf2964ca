/*
 * Balance response holding one GaBalanceInfoBean in data, whereas QueryAccountBalanceRes carries a
 * list of GaBalanceInfo.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.GaBalanceInfoBean;

/**
 * 查询一般账号余额
 */

public class QueryBalanceRes extends BaseWalletResponse{

    private GaBalanceInfoBean data;

    public GaBalanceInfoBean getData() {
        return data;
    }

    public void setData(GaBalanceInfoBean data) {
        this.data = data;
    }
}
