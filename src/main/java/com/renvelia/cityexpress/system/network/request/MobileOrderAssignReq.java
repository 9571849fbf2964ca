/*
 * Request for assigning one order: int ids for the order, a start role and a destination role, an
 * optional receiving user, a broadcast flag, order and product strings, and the shipper's contact,
 * address parts and coordinates. BatchMobileOrderAssignReq groups many of these into a list.
 * Nothing here checks that the address text and the coordinates agree.
 */
package com.renvelia.cityexpress.system.network.request;

import java.math.BigDecimal;

/**
 * 功能：指派订单
 */
public class MobileOrderAssignReq extends CityExpressBaseReq {

    /**
     * These three ids are primitive int and read 0 when not set.
     */
    private int orderId;
    private int startRoleId;
    private int destRoleId;
    /**
     * Integer, so it may be null when no receiving user is given; the class does not tie it to
     * revUser or to the broadcast flag.
     */
    private Integer revUserId;
    /**
     * Defaults to false; its getter is isBroadcast under the JavaBeans boolean naming rule.
     */
    private boolean broadcast;
    private String busiBookNo;
    private String productType;
    private String revUser;
    /**
     * Shipper contact and address are plain strings split into shipCustProvide, shipCustCity,
     * shipCustCounty and shipCustAddr parts, all null until set.
     */
    private String shipCustLinkMan;
    private String shipCustLinkTel;
    private String shipCustProvide;
    private String shipCustCity;
    private String shipCustCounty;
    private String shipCustAddr;
    /**
     * Coordinates are BigDecimal, so the decimal digits given are kept exactly; each is null until
     * set and no check keeps latitude within -90 to 90 or longitude within -180 to 180.
     */
    private BigDecimal shipLatitude;
    private BigDecimal shipLongitude;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getStartRoleId() {
        return startRoleId;
    }

    public void setStartRoleId(int startRoleId) {
        this.startRoleId = startRoleId;
    }

    public int getDestRoleId() {
        return destRoleId;
    }

    public void setDestRoleId(int destRoleId) {
        this.destRoleId = destRoleId;
    }

    public Integer getRevUserId() {
        return revUserId;
    }

    public void setRevUserId(Integer revUserId) {
        this.revUserId = revUserId;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getRevUser() {
        return revUser;
    }

    public void setRevUser(String revUser) {
        this.revUser = revUser;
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
