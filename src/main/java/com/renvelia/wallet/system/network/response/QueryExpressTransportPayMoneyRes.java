/*
 * Paged response that extends BaseResPageBean rather than BaseWalletResponse; its data holds one
 * page of CourierAccountBean entries, bound by fastjson through setData.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.wallet.system.model.payment.CourierAccountBean;

import java.util.List;

public class QueryExpressTransportPayMoneyRes extends BaseResPageBean {

    private List<CourierAccountBean> data;

    public List<CourierAccountBean> getData() {
        return data;
    }

    public void setData(List<CourierAccountBean> data) {
        this.data = data;
    }
}
