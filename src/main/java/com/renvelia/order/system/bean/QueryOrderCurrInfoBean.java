/*
 * Bundles an order's current run: three AddressPointInfo points for start, destination and current
 * position, numeric order status and image type, two dates, a product type string and a sub-order
 * flag. Any of the three points may be null when not set, so a caller reading coordinates must
 * check the point first and then its boxed latitude and longitude. The accessors only store and
 * return values.
 */
package com.renvelia.order.system.bean;

import java.util.Date;

/**
 * 订单当前执行情况（地图轨迹）
 */
public class QueryOrderCurrInfoBean {

    private AddressPointInfo startAddress;

    private AddressPointInfo destnAddress;

    private AddressPointInfo currAddress;

    /**
     * orderStatus and imageType are int codes that read 0 when unset.
     */
    private int orderStatus;

    private int imageType;

    /**
     * Date objects are mutable and stored by reference, so changes to a passed or returned Date
     * show through this bean.
     */
    private Date bookingDate;

    private Date revDate;

    private String productType;

    /**
     * Primitive boolean, false by default, read through getHasSubOrder rather than an is prefix.
     */
    private boolean hasSubOrder;

    public AddressPointInfo getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(AddressPointInfo startAddress) {
        this.startAddress = startAddress;
    }

    public AddressPointInfo getDestnAddress() {
        return destnAddress;
    }

    public void setDestnAddress(AddressPointInfo destnAddress) {
        this.destnAddress = destnAddress;
    }

    public AddressPointInfo getCurrAddress() {
        return currAddress;
    }

    public void setCurrAddress(AddressPointInfo currAddress) {
        this.currAddress = currAddress;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public Date getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Date bookingDate) {
        this.bookingDate = bookingDate;
    }

    public Date getRevDate() {
        return revDate;
    }

    public void setRevDate(Date revDate) {
        this.revDate = revDate;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public boolean getHasSubOrder() {
        return hasSubOrder;
    }

    public void setHasSubOrder(boolean hasSubOrder) {
        this.hasSubOrder = hasSubOrder;
    }
}
