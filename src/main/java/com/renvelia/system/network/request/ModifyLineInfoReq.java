/*
 * Request that changes an order's route: shipper-side and consignee-side region codes, street
 * address and coordinates, plus mileage. Region codes are boxed Integers and coordinates are
 * Strings. Mileage can be set either as a BigDecimal or from text through the overloaded setter,
 * which turns unparseable text into null.
 */
package com.renvelia.system.network.request;

import java.math.BigDecimal;

/**
 * 修改订单线路（发货地、收货地及里程）
 */
public class ModifyLineInfoReq extends BaseStationReq {

    private int orderId;
    /**
     * Boxed, so null (not set) stays distinct from 0; the same holds for the other five region
     * code fields.
     */
    private Integer shipProvince;
    private Integer shipCity;
    private Integer shipCounty;
    private String shipCustAddr;
    /**
     * Coordinates are passed as text with no parsing or range check here.
     */
    private String shipLatitude;
    private String shipLongitude;
    private Integer cneeProvince;
    private Integer cneeCity;
    private Integer cneeCounty;
    private String cneeCustAddr;
    private String cneeLatitude;
    private String cneeLongitude;
    private BigDecimal mileage;// 里程（公里）

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Integer getShipProvince() {
        return shipProvince;
    }

    public void setShipProvince(Integer shipProvince) {
        this.shipProvince = shipProvince;
    }

    public Integer getShipCity() {
        return shipCity;
    }

    public void setShipCity(Integer shipCity) {
        this.shipCity = shipCity;
    }

    public Integer getShipCounty() {
        return shipCounty;
    }

    public void setShipCounty(Integer shipCounty) {
        this.shipCounty = shipCounty;
    }

    public String getShipCustAddr() {
        return shipCustAddr;
    }

    public void setShipCustAddr(String shipCustAddr) {
        this.shipCustAddr = shipCustAddr;
    }

    public String getShipLatitude() {
        return shipLatitude;
    }

    public void setShipLatitude(String shipLatitude) {
        this.shipLatitude = shipLatitude;
    }

    public String getShipLongitude() {
        return shipLongitude;
    }

    public void setShipLongitude(String shipLongitude) {
        this.shipLongitude = shipLongitude;
    }

    public Integer getCneeProvince() {
        return cneeProvince;
    }

    public void setCneeProvince(Integer cneeProvince) {
        this.cneeProvince = cneeProvince;
    }

    public Integer getCneeCity() {
        return cneeCity;
    }

    public void setCneeCity(Integer cneeCity) {
        this.cneeCity = cneeCity;
    }

    public Integer getCneeCounty() {
        return cneeCounty;
    }

    public void setCneeCounty(Integer cneeCounty) {
        this.cneeCounty = cneeCounty;
    }

    public String getCneeCustAddr() {
        return cneeCustAddr;
    }

    public void setCneeCustAddr(String cneeCustAddr) {
        this.cneeCustAddr = cneeCustAddr;
    }

    public String getCneeLatitude() {
        return cneeLatitude;
    }

    public void setCneeLatitude(String cneeLatitude) {
        this.cneeLatitude = cneeLatitude;
    }

    public String getCneeLongitude() {
        return cneeLongitude;
    }

    public void setCneeLongitude(String cneeLongitude) {
        this.cneeLongitude = cneeLongitude;
    }

    public BigDecimal getMileage() {
        return mileage;
    }

    /**
     * Passing a bare null literal to setMileage does not compile, since both overloads take a
     * reference type and neither is more specific; a cast to String or BigDecimal picks one.
     */
    public void setMileage(BigDecimal mileage) {
        this.mileage = mileage;
    }

    /**
     * 里程（公里）的文本，非数字时为空
     */
    public void setMileage(String mileage) {
        try {
            // Trims before parsing: " 12.5 " becomes 12.5, "1e3" becomes 1E+3, and an empty or
            // blank string reaches new BigDecimal("") and throws.
            this.mileage = mileage == null ? null : new BigDecimal(mileage.trim());
        } catch (NumberFormatException e) {
            // Any text that fails to parse clears the field to null, replacing an earlier value,
            // so setMileage("abc") after setMileage("10") leaves null.
            this.mileage = null;
        }
    }
}
