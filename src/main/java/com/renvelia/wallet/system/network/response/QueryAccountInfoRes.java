/*
 * Account-info response that carries one GeneralAccountBaseInfoBean object in data, which fastjson
 * sets through setData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.GeneralAccountBaseInfoBean;

public class QueryAccountInfoRes extends BaseWalletResponse {
    private GeneralAccountBaseInfoBean data;

    public GeneralAccountBaseInfoBean getData() {
        return data;
    }

    public void setData(GeneralAccountBaseInfoBean data) {
        this.data = data;
    }
}
