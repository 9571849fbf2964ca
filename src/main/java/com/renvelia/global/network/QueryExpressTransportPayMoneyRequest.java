package com.renvelia.global.network;

/**
 * 查询运单应付金额请求
 */
public class QueryExpressTransportPayMoneyRequest extends BaseReqBean {

    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
