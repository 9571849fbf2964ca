/*
 * Response wrapping one HaiFuManageResBean for the user's own market coupons.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.payment.HaiFuManageResBean;

/**
 * 我在海付市场的券（出售记录与待支付的购买）
 */
public class HaiFuManageResponse extends BaseWalletResponse {

    private HaiFuManageResBean data;

    /**
     * Kept separately from the inherited recordCount. Each is filled only when the JSON supplies
     * it, and stays 0 otherwise.
     */
    private int totalCount;

    public HaiFuManageResBean getData() {
        return data;
    }

    public void setData(HaiFuManageResBean data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
