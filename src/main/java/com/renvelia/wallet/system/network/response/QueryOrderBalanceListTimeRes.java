/*
 * Paged response matching QueryOrderBalanceListTimeReq. It extends BaseResPageBean rather than
 * BaseWalletResponse and holds QueryMSInAndOutBean rows.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.global.network.BaseResPageBean;
import com.renvelia.wallet.system.model.payment.QueryMSInAndOutBean;
import java.util.List;

/**
 * 收支记录
 */
public class QueryOrderBalanceListTimeRes extends BaseResPageBean {

    private List<QueryMSInAndOutBean> data;

    public List<QueryMSInAndOutBean> getData() {
        return data;
    }

    public void setData(List<QueryMSInAndOutBean> data) {
        this.data = data;
    }
}
