/*
 * Request body for the policy query. It identifies the policy by unit code, business booking
 * number and application number, on top of CityExpressBaseReq. All three are Strings and stay null
 * when unset.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询保单
 */
public class QueryPolicyReq extends CityExpressBaseReq {

    private String unitCode;
    private String busiBookNo;
    private String applyNo;

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }
}
