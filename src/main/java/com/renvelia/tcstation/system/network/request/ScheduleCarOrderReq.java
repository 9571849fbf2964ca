/*
 * Dispatch request that schedules vehicles for a batch of waiting orders. The list of
 * WaitScheOrderInfo entries says which orders are included. The remaining fields give the target
 * role, transport type, product type, a broadcast switch, and the shipper's contact, region,
 * address and coordinates. Values are stored as given, with no checks.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.tcstation.system.common.bean.WaitScheOrderInfo;
import java.math.BigDecimal;
import java.util.List;

/**
 * 功能：调度派车
 */
public class ScheduleCarOrderReq extends TCStationBaseReq {

    /**
     * Stored and returned as the same list object, so later changes the caller makes to it show up
     * in this request; null until set.
     */
    private List<WaitScheOrderInfo> waitScheOrderInfoList;
    /**
     * Primitive ints that read 0 when unset.
     */
    private int destRoleId;
    private int transportType;
    private String productType;
    /**
     * A string rather than a boolean, so its accepted values are whatever the reader compares
     * against, and null is possible.
     */
    private String isBroadcast;
    private String shipCustLinkMan;
    private String shipCustLinkTel;
    /**
     * shipCustProvide, shipCustCity and shipCustCounty are separate strings, with the address line
     * kept apart in shipCustAddr.
     */
    private String shipCustProvide;
    private String shipCustCity;
    private String shipCustCounty;
    private String shipCustAddr;
    /**
     * Coordinates use BigDecimal here, where other requests use strings or doubles, so they keep
     * exact digits and may be null.
     */
    private BigDecimal shipLatitude;
    private BigDecimal shipLongitude;

    public List<WaitScheOrderInfo> getWaitScheOrderInfoList() {
        return waitScheOrderInfoList;
    }

    public void setWaitScheOrderInfoList(List<WaitScheOrderInfo> waitScheOrderInfoList) {
        this.waitScheOrderInfoList = waitScheOrderInfoList;
    }

    public int getDestRoleId() {
        return destRoleId;
    }

    public void setDestRoleId(int destRoleId) {
        this.destRoleId = destRoleId;
    }

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIsBroadcast() {
        return isBroadcast;
    }

    public void setIsBroadcast(String isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    public String getShipCustLinkMan() {
        return shipCustLinkMan;
    }

    public void setShipCustLinkMan(String shipCustLinkMan) {
        this.shipCustLinkMan = shipCustLinkMan;
    }

    public String getShipCustLinkTel() {
        return shipCustLinkTel;
    }

    public void setShipCustLinkTel(String shipCustLinkTel) {
        this.shipCustLinkTel = shipCustLinkTel;
    }

    public String getShipCustProvide() {
        return shipCustProvide;
    }

    public void setShipCustProvide(String shipCustProvide) {
        this.shipCustProvide = shipCustProvide;
    }

    public String getShipCustCity() {
        return shipCustCity;
    }

    public void setShipCustCity(String shipCustCity) {
        this.shipCustCity = shipCustCity;
    }

    public String getShipCustCounty() {
        return shipCustCounty;
    }

    public void setShipCustCounty(String shipCustCounty) {
        this.shipCustCounty = shipCustCounty;
    }

    public String getShipCustAddr() {
        return shipCustAddr;
    }

    public void setShipCustAddr(String shipCustAddr) {
        this.shipCustAddr = shipCustAddr;
    }

    public BigDecimal getShipLatitude() {
        return shipLatitude;
    }

    public void setShipLatitude(BigDecimal shipLatitude) {
        this.shipLatitude = shipLatitude;
    }

    public BigDecimal getShipLongitude() {
        return shipLongitude;
    }

    public void setShipLongitude(BigDecimal shipLongitude) {
        this.shipLongitude = shipLongitude;
    }
}
