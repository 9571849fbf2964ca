/*
 * Request holding a stop id and a route plan id, both strings and both null until set, in the same
 * form as the idGiMiStop and idGiMiRoutePlan fields of GiMiRouteStop.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询站点上的所有M路线人员
 */
public class GetAllMiMovingByMiStopIdReq extends CityExpressBaseReq {

    private String miStopId;
    private String idGiMiRoutePlan;

    public String getMiStopId() {
        return miStopId;
    }

    public void setMiStopId(String miStopId) {
        this.miStopId = miStopId;
    }

    public String getIdGiMiRoutePlan() {
        return idGiMiRoutePlan;
    }

    public void setIdGiMiRoutePlan(String idGiMiRoutePlan) {
        this.idGiMiRoutePlan = idGiMiRoutePlan;
    }
}
