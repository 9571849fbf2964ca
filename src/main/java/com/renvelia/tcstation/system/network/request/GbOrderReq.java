package com.renvelia.tcstation.system.network.request;

import java.util.List;

/**
 * 功能：广播订单
 */
public class GbOrderReq extends TCStationBaseReq {

    private List<String> busibooknos;

    public List<String> getBusibooknos() {
        return busibooknos;
    }

    public void setBusibooknos(List<String> busibooknos) {
        this.busibooknos = busibooknos;
    }
}
