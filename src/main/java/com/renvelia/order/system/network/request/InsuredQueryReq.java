/*
 * Policy status query carrying unit code, application number and business booking number; it
 * shares these three fields with GetPolicyRequest but has no applyEndOrseNo.
 */
package com.renvelia.order.system.network.request;


/**
 * 查询保单状态
 */
public class InsuredQueryReq extends BaseOrderRequest {

    private String unitCode;

    private String applyNo;

    private String busiBookNo;

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
