/*
 * Gathers the order data checked before a delivery can be confirmed as signed for: the order's id,
 * source and style, its booking and scheduling numbers and product type, the destination zone, and
 * the receiver's phones and coordinates. It also carries the sub-orders, which get the same check.
 * The accessors only store and return their fields.
 */
package com.renvelia.system.common.bean;

import com.renvelia.global.common.bean.order.MobileScheduSubOrder;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 确认送达（签收）前校验所需的订单信息
 */
public class DeliveryVerifyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The order id, source and style are primitive ints, so any of them left unset reads as 0
     * rather than null.
     */
    private int orderId;
    private int orderFrom;
    private int orderStyle;
    private String busiBookNo;
    private String scheducarno;
    private String productType;
    /**
     * Compare with "POD".equals(destnLocus) so that a null zone simply gives false instead of
     * throwing.
     */
    private String destnLocus;// 目的地分区，POD 为上门派送
    private String phoneTel;// 收件人电话
    /**
     * The spare phone is a separate field from phoneTel, so a check that accepts either number has
     * to read both.
     */
    private String tempCneeCustLinkTel;// 收件人备用电话
    /**
     * Latitude and longitude are independent BigDecimal fields that stay null until set, so a
     * location check must confirm both are present before using either.
     */
    private BigDecimal latitude;// 收件地纬度
    private BigDecimal longitude;// 收件地经度
    /**
     * The sub-order list is stored and returned by reference and is null until set, so check it
     * before iterating.
     */
    private List<MobileScheduSubOrder> subOrderList;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public String getScheducarno() {
        return scheducarno;
    }

    public void setScheducarno(String scheducarno) {
        this.scheducarno = scheducarno;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getDestnLocus() {
        return destnLocus;
    }

    public void setDestnLocus(String destnLocus) {
        this.destnLocus = destnLocus;
    }

    public String getPhoneTel() {
        return phoneTel;
    }

    public void setPhoneTel(String phoneTel) {
        this.phoneTel = phoneTel;
    }

    public String getTempCneeCustLinkTel() {
        return tempCneeCustLinkTel;
    }

    public void setTempCneeCustLinkTel(String tempCneeCustLinkTel) {
        this.tempCneeCustLinkTel = tempCneeCustLinkTel;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public List<MobileScheduSubOrder> getSubOrderList() {
        return subOrderList;
    }

    public void setSubOrderList(List<MobileScheduSubOrder> subOrderList) {
        this.subOrderList = subOrderList;
    }
}
