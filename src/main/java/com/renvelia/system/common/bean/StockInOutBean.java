/*
 * Serializable holder for a single stockFlag boolean, which is false until it is set.
 */
package com.renvelia.system.common.bean;

import java.io.Serializable;

/** 库存帮助者
 */
public class StockInOutBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -3119891607205721323L;

    /**
     * 是否库存管理1 true 出库码 false 入库码
     */
    private boolean stockFlag;

    public boolean getStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(boolean stockFlag) {
        this.stockFlag = stockFlag;
    }
}
