/*
 * Response holding one TongLianPayKeyBean in data, bound by fastjson from the JSON data key
 * through setData and read back with getData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.pay.config.bean.TongLianPayKeyBean;

public class TongLianPayKeyRes extends BaseWalletResponse {

    private static final long serialVersionUID = 9190499592515479376L;

    private TongLianPayKeyBean data;

    public TongLianPayKeyBean getData() {
        return data;
    }

    public void setData(TongLianPayKeyBean data) {
        this.data = data;
    }
}
