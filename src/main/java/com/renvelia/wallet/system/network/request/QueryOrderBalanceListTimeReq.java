/*
 * Paged request for income and expense records in a date range. Paging comes from BaseReqPageBean.
 * beginDate, endDate and payFlag are plain strings with no format check here, so their format is
 * up to the caller.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.global.network.BaseReqPageBean;

/**
 * 按时间查询收支记录
 */
public class QueryOrderBalanceListTimeReq extends BaseReqPageBean {

    private String beginDate;

    private String endDate;

    private String payFlag;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }
}
