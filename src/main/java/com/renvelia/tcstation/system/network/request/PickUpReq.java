package com.renvelia.tcstation.system.network.request;

/**
 * 功能：咪站入库
 */
public class PickUpReq extends TCStationBaseReq {

    private String scanBusiBookNo;

    public String getScanBusiBookNo() {
        return scanBusiBookNo;
    }

    public void setScanBusiBookNo(String scanBusiBookNo) {
        this.scanBusiBookNo = scanBusiBookNo;
    }
}
