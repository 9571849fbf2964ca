/*
 * Response holding one HifuSumInfoBean in data, bound by fastjson from the JSON data key through
 * setData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.HifuSumInfoBean;

/**
 * 智享集赠爱心券
 */

public class QueryHaiFuInfoRes extends BaseWalletResponse {
    private HifuSumInfoBean data;

    public HifuSumInfoBean getData() {
        return data;
    }

    public void setData(HifuSumInfoBean data) {
        this.data = data;
    }
}
