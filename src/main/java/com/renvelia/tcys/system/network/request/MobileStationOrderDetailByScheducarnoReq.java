/*
 * Adds one scheducarno string to the CityTransportBaseReq fields; it is null until set. The fixed
 * serialVersionUID keeps serialized instances readable across compatible changes.
 */
package com.renvelia.tcys.system.network.request;

public class MobileStationOrderDetailByScheducarnoReq extends CityTransportBaseReq {
    private static final long serialVersionUID = 3889590285794533839L;
    private String scheducarno;

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }
}
