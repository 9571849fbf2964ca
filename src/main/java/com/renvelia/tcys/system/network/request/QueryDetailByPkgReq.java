/*
 * Single-field request: the package number sent to the package detail lookup, null until set.
 */
package com.renvelia.tcys.system.network.request;

/**
 * 功能：按包裹号查询包裹的上下站信息
 */
public class QueryDetailByPkgReq extends CityTransportBaseReq {

    private String pkgNo;

    public String getPkgNo() {
        return pkgNo;
    }

    public void setPkgNo(String pkgNo) {
        this.pkgNo = pkgNo;
    }
}
