/*
 * Serializable stop record combining a GiPoint position with an address string and two string ids,
 * one for the stop and one for the route plan the stop is tied to. Every field starts null and is
 * set one by one through the setters; nothing here checks that the ids or the address are present.
 */
package com.renvelia.cityexpress.system.common.bean;

import com.renvelia.system.common.bean.order.GiPoint;
import java.io.Serializable;

/**
 * M路线上的站点
 */
public class GiMiRouteStop implements Serializable {

    private static final long serialVersionUID = 1L;

    private GiPoint giPoint;
    private String address;
    /**
     * Kept as String, the same form GetAllMiMovingByMiStopIdReq uses for its miStopId and
     * idGiMiRoutePlan, so a stop's values can be copied straight into that request.
     */
    private String idGiMiStop;
    private String idGiMiRoutePlan;

    public GiPoint getGiPoint() {
        return giPoint;
    }

    public void setGiPoint(GiPoint giPoint) {
        this.giPoint = giPoint;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdGiMiStop() {
        return idGiMiStop;
    }

    public void setIdGiMiStop(String idGiMiStop) {
        this.idGiMiStop = idGiMiStop;
    }

    public String getIdGiMiRoutePlan() {
        return idGiMiRoutePlan;
    }

    public void setIdGiMiRoutePlan(String idGiMiRoutePlan) {
        this.idGiMiRoutePlan = idGiMiRoutePlan;
    }
}
