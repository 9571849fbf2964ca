/*
 * Request body adding two strings, an order number and its number type, to the shared base request
 * fields; both stay null until set.
 */
package com.renvelia.system.network.request;

import com.renvelia.global.network.BaseReqBean;

public class OrderAnalysisReq extends BaseReqBean {

     private String busiNoTag;//单号类型

    public String getBusiNoTag() {
        return busiNoTag;
    }

    public void setBusiNoTag(String busiNoTag) {
        this.busiNoTag = busiNoTag;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    private String busiBookNo;//运单号

}
