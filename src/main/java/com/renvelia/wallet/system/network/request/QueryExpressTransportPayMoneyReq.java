/*
 * Names an order by busiBookNo together with a gFUserFromCode. It extends BaseReqBean rather than
 * BaseWalletRequest, and QueryExpressTransportPayMoneyTask sends it through the station task base.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 查询订单的收款人
 */
public class QueryExpressTransportPayMoneyReq extends BaseReqBean {

    private String busiBookNo;

    private String gFUserFromCode;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getgFUserFromCode() {
        return gFUserFromCode;
    }

    public void setgFUserFromCode(String gFUserFromCode) {
        this.gFUserFromCode = gFUserFromCode;
    }
}
