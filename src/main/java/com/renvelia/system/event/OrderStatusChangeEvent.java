/*
 * Mutable event payload pairing an operation code or status with the order or orders it concerns.
 * Single-order identifiers and batch lists sit side by side. The class never checks which ones are
 * filled, so a reader must test each field it depends on.
 */
package com.renvelia.system.event;

import com.renvelia.tcstation.system.common.bean.MobileUserOrderListBeanEx;
import java.util.List;

/**
 * 订单状态变化事件：orderStatus 为要执行的操作或新状态，其余字段描述所涉订单
 */
public class OrderStatusChangeEvent {

    /**
     * Primitive: reads 0 when never set, and nothing here restricts which codes are allowed.
     */
    private int orderStatus;
    private int orderId = -1;// -1：事件不指明订单（如短信验证后的供件确认）
    /**
     * orderFrom and orderStyle are likewise primitive and default to 0.
     */
    private int orderFrom;
    private int orderStyle;
    /**
     * Independent of orderId: setting this leaves orderId at -1 unless setOrderId is also called.
     */
    private String busiBookNo;// 订单号
    private String subBusiBookNo;// 子订单号
    private String scheducarno;// 调度单号
    private String productType;
    /**
     * Plain strings; no format or presence check is made on either phone field.
     */
    private String phone;// 收件人电话
    private String standbyPhone;// 收件人备用电话
    private String startAddress;
    /**
     * Both batch lists are null until set, and their setters keep the caller's list object rather
     * than a copy.
     */
    private List<String> busiBookNoList;// 批量操作的订单号
    private List<MobileUserOrderListBeanEx> mobileOrderList;// 批量操作的订单

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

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

    public String getSubBusiBookNo() {
        return subBusiBookNo;
    }

    public void setSubBusiBookNo(String subBusiBookNo) {
        this.subBusiBookNo = subBusiBookNo;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStandbyPhone() {
        return standbyPhone;
    }

    public void setStandbyPhone(String standbyPhone) {
        this.standbyPhone = standbyPhone;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public List<String> getBusiBookNoList() {
        return busiBookNoList;
    }

    public void setBusiBookNoList(List<String> busiBookNoList) {
        this.busiBookNoList = busiBookNoList;
    }

    public List<MobileUserOrderListBeanEx> getMobileOrderList() {
        return mobileOrderList;
    }

    public void setMobileOrderList(List<MobileUserOrderListBeanEx> mobileOrderList) {
        this.mobileOrderList = mobileOrderList;
    }
}
