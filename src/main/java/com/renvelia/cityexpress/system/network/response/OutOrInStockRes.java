/*
 * Response for a stock in or out operation, carrying one StockInOutBean as data beside the base
 * response fields.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.StockInOutBean;

public class OutOrInStockRes extends BaseResBean {

    private StockInOutBean data;

    public StockInOutBean getData() {
        return data;
    }

    public void setData(StockInOutBean data) {
        this.data = data;
    }
}
