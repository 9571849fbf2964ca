/*
 * Carries a paged order query filtered by business order number.
 */
package com.renvelia.order.system.network.request;

public class OrderRequest extends BasePageRequest {

    private String busiBookNo;// 查询条件 业务订单号;

    private String acctUsername;
    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    /**
     * Overrides the base username accessors so that reads and writes go to this class's own
     * acctUsername field.
     */
    @Override
    public String getAcctUsername() {
        return acctUsername;
    }

    @Override
    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }
}
