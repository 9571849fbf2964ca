/*
 * Groups service providers into two lists, Courier entries and ServiceProviderInfo station
 * entries; both lists stay null until they are set.
 */
package com.renvelia.order.system.bean;

import com.renvelia.global.common.bean.Courier;
import com.renvelia.global.common.bean.ServiceProviderInfo;

import java.util.List;

/**
 *各类服务商
 */
public class ServiceData {
    /**快递员列表*/
    List<Courier> Courier;
    /**驿站列表*/
    List<ServiceProviderInfo> Station;

    public List<Courier> getCourier() {
        return Courier;
    }

    public void setCourier(List<Courier> courier) {
        // The bare name Courier resolves to the field, not the Courier type, because Java prefers
        // a variable over a type in this position; the parameter is the lowercase courier.
        Courier = courier;
    }

    public List<ServiceProviderInfo> getStation() {
        return Station;
    }

    public void setStation(List<ServiceProviderInfo> station) {
        Station = station;
    }
}
