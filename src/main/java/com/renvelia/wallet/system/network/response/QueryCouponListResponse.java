/*
 * Response whose data is a list of QueryCouponInfoBean entries; the list stays null when the JSON
 * has no data key.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.utils.QueryCouponInfoBean;

import java.util.List;

/**
 * 查询可用的优惠券
 */

public class QueryCouponListResponse extends BaseWalletResponse {
    private List<QueryCouponInfoBean> data;

    public List<QueryCouponInfoBean> getData() {
        return data;
    }

    public void setData(List<QueryCouponInfoBean> data) {
        this.data = data;
    }
}
