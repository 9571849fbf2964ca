/*
 * Request body adding one order number to the base request; QueryOrderExistByBusiNoTask sends it
 * and expects an orderExist flag back.
 */
package com.renvelia.system.network.request;

import com.renvelia.global.network.BaseReqBean;

public class QueryOrderExistByBusiNoReq extends BaseReqBean {
    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
