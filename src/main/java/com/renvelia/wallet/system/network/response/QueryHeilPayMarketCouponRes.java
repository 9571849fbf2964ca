/*
 * Response for QueryHeilPayMarketCouponTask: a list of HeilPayMarketBean entries, with the
 * inherited recordCount alongside.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.payment.HeilPayMarketBean;
import java.util.List;

/**
 * 海付市场在售的券
 */
public class QueryHeilPayMarketCouponRes extends BaseWalletResponse {

    private List<HeilPayMarketBean> data;

    public List<HeilPayMarketBean> getData() {
        return data;
    }

    public void setData(List<HeilPayMarketBean> data) {
        this.data = data;
    }
}
