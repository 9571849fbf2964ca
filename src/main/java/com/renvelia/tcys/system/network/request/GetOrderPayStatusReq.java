/*
 * Adds a single busiBookNo string to the CityTransportBaseReq fields; it is null until set.
 */
package com.renvelia.tcys.system.network.request;

public class GetOrderPayStatusReq extends CityTransportBaseReq {

    private String busiBookNo;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }
}
