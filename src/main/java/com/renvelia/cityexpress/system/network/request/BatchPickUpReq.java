/*
 * Request body for picking up several items into one box. It carries a box number and a list of
 * BatchStockInResultBean results, and keeps its own acctUsername.
 */
package com.renvelia.cityexpress.system.network.request;

import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;

import java.util.List;

/**
 * 功能：批量取货入箱
 */
public class BatchPickUpReq extends CityExpressBaseReq {

    private String acctUsername;
    /** 箱号 **/
    private String boxNum;
    /** 批量取货入箱列表 **/
    private List<BatchStockInResultBean> stockInReqs;

    /**
     * These accessors override the CityExpressBaseReq ones, so the username is read from and
     * written to this class's private field, not the base class's storage.
     */
    @Override
    public String getAcctUsername() {
        return acctUsername;
    }

    @Override
    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getBoxNum() {
        return boxNum;
    }

    public void setBoxNum(String boxNum) {
        this.boxNum = boxNum;
    }

    public List<BatchStockInResultBean> getStockInReqs() {
        return stockInReqs;
    }

    public void setStockInReqs(List<BatchStockInResultBean> stockInReqs) {
        this.stockInReqs = stockInReqs;
    }
}
