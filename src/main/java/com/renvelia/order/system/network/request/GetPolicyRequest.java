/*
 * Policy lookup request holding four strings: applyEndOrseNo, applyNo, unitCode and busiBookNo.
 * None is checked or required here, so any field left unset stays null.
 */
package com.renvelia.order.system.network.request;


/**
 * 查询保单
 */
public class GetPolicyRequest extends BaseOrderRequest {

    private String applyEndOrseNo;

    private String applyNo;

    private String unitCode;

    private String busiBookNo;

    public String getApplyEndOrseNo() {
        return applyEndOrseNo;
    }

    public void setApplyEndOrseNo(String applyEndOrseNo) {
        this.applyEndOrseNo = applyEndOrseNo;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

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
}
