/*
 * Wraps the stock-in or stock-out bean of a pending item in the shared response base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.StockInOutBean;

/**
 * 待出库或者入库
 */
public class OutOrInStockRes extends BaseResBean {

    private StockInOutBean data;

    public StockInOutBean getData() {
        return data;
    }

    public void setData(StockInOutBean data) {
        this.data = data;
    }
}
