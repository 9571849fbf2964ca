/*
 * Response of a batch stock-in or stock-out call that adds three lists of the same per-item result
 * type to the common response fields. Failed items, succeeded items and the results of a batch
 * mobile status operation are kept apart; each list is null until set, so readers must handle a
 * missing list as well as an empty one.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.cityexpress.system.common.bean.BatchStockInResultBean;
import com.renvelia.global.network.BaseResBean;
import java.util.List;

/**
 * 功能：批量入库/出库返回
 */
public class BatchStockInRes extends BaseResBean {

    private List<BatchStockInResultBean> errorBeans;
    private List<BatchStockInResultBean> successBeans;
    /**
     * Holds its results in the same BatchStockInResultBean type as the error and success lists,
     * even though they come from a separate mobile status operation.
     */
    private List<BatchStockInResultBean> batchMobileStatusOperateResultBeans;

    public List<BatchStockInResultBean> getErrorBeans() {
        return errorBeans;
    }

    public void setErrorBeans(List<BatchStockInResultBean> errorBeans) {
        this.errorBeans = errorBeans;
    }

    public List<BatchStockInResultBean> getSuccessBeans() {
        return successBeans;
    }

    public void setSuccessBeans(List<BatchStockInResultBean> successBeans) {
        this.successBeans = successBeans;
    }

    public List<BatchStockInResultBean> getBatchMobileStatusOperateResultBeans() {
        return batchMobileStatusOperateResultBeans;
    }

    public void setBatchMobileStatusOperateResultBeans(List<BatchStockInResultBean> batchMobileStatusOperateResultBeans) {
        this.batchMobileStatusOperateResultBeans = batchMobileStatusOperateResultBeans;
    }
}
