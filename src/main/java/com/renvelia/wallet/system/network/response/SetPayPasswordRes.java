/*
 * Boolean answer held in data. It reads false when the JSON omits the value.
 */
package com.renvelia.wallet.system.network.response;


/**
 * 是否已设置支付密码
 */
public class SetPayPasswordRes extends BaseWalletResponse {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
