/*
 * Response whose data is a list of PurchaseHeilPayBean entries; a missing data key leaves the list
 * null, so callers check before iterating.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.payment.PurchaseHeilPayBean;

import java.util.List;

/**
 * 获取可用的爱心券
 */

public class PurchaseHeilPayRes extends BaseWalletResponse {
    private List<PurchaseHeilPayBean> data;

    public List<PurchaseHeilPayBean> getData() {
        return data;
    }

    public void setData(List<PurchaseHeilPayBean> data) {
        this.data = data;
    }
}
