/*
 * Data holder for one batch stock-in result, adding result, contact, route and print fields to the
 * order data inherited from StockInReq. Each field is reached through a getter and setter pair
 * that only reads or writes it.
 */
package com.renvelia.cityexpress.system.common.bean;

/**
 * 扫描收货的一条订单：继承扫描录入的订单号/箱号，失败时带回msg，需重新打印时带回打印信息
 */
public class BatchStockInResultBean extends StockInReq {

    /**
     * The boolean fields are false and orderCategory is 0 until a setter runs.
     */
    private boolean rePrintOrder;
    private boolean stockPayCode;
    private boolean collectDelivery;
    private String cneeCustLinkTel;
    private String cneeCustLinkMan;
    private String routePathInfo;
    /**
     * Stored as a plain string; no time parsing happens here.
     */
    private String accesstime;
    private String msg;
    private int orderCategory;
    /**
     * Boxed Integer, unlike orderCategory, so it stays null when no value was set rather than
     * defaulting to 0.
     */
    private Integer orderId;

    public boolean isRePrintOrder() {
        return rePrintOrder;
    }

    public void setRePrintOrder(boolean rePrintOrder) {
        this.rePrintOrder = rePrintOrder;
    }

    public boolean isStockPayCode() {
        return stockPayCode;
    }

    public void setStockPayCode(boolean stockPayCode) {
        this.stockPayCode = stockPayCode;
    }

    public boolean isCollectDelivery() {
        return collectDelivery;
    }

    public void setCollectDelivery(boolean collectDelivery) {
        this.collectDelivery = collectDelivery;
    }

    public String getCneeCustLinkTel() {
        return cneeCustLinkTel;
    }

    public void setCneeCustLinkTel(String cneeCustLinkTel) {
        this.cneeCustLinkTel = cneeCustLinkTel;
    }

    public String getCneeCustLinkMan() {
        return cneeCustLinkMan;
    }

    public void setCneeCustLinkMan(String cneeCustLinkMan) {
        this.cneeCustLinkMan = cneeCustLinkMan;
    }

    public String getRoutePathInfo() {
        return routePathInfo;
    }

    public void setRoutePathInfo(String routePathInfo) {
        this.routePathInfo = routePathInfo;
    }

    public String getAccesstime() {
        return accesstime;
    }

    public void setAccesstime(String accesstime) {
        this.accesstime = accesstime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(int orderCategory) {
        this.orderCategory = orderCategory;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
