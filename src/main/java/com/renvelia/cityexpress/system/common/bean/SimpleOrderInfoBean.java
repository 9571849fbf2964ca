/*
 * Holds summary fields of an order on top of what OrderIdInfoBean provides: product and transport
 * types, a route time, a business control value, coordinates, order and push dates, and an
 * assignee id. Every field has an unchecked getter and setter, so any value is stored as given,
 * including null for the object fields.
 */
package com.renvelia.cityexpress.system.common.bean;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 简单订单信息bean 继承自 OrderIdInfoBean
 */
public class SimpleOrderInfoBean extends OrderIdInfoBean {
    /**
     * 商品类型
     */
    private String productType;
    /**
     * 路由时间
     */
    private BigDecimal routeTime;
    /**
     * 业务操作控制
     */
    private int busiCtrl;

    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;


    /**
     * 订单日期
     */
    private Date orderDate;

    /**
     * 推单时间
     */
    private Date pushDate;

    /**
     * 下单方式
     */
    private String transportType;

    /**
     * 指派人id
     */
    private String assignUserId;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Route time is a BigDecimal and stays null until it is set, unlike the primitive fields.
     */
    public BigDecimal getRouteTime() {
        return routeTime;
    }

    public void setRouteTime(BigDecimal routeTime) {
        this.routeTime = routeTime;
    }

    public int getBusiCtrl() {
        return busiCtrl;
    }

    public void setBusiCtrl(int busiCtrl) {
        this.busiCtrl = busiCtrl;
    }

    /**
     * The coordinates are primitives that start at 0.0, so an unset location cannot be told apart
     * from a real point at 0,0.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    /**
     * The same Date object is stored and returned, so changing it through any holder also changes
     * this bean.
     */
    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public Date getPushDate() {
        return pushDate;
    }

    public void setPushDate(Date pushDate) {
        this.pushDate = pushDate;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getAssignUserId() {
        return assignUserId;
    }

    public void setAssignUserId(String assignUserId) {
        this.assignUserId = assignUserId;
    }
}
