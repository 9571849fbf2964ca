/*
 * Request body for the station query: it adds an item code, a type, a business number, a user id
 * and an order id to the fields of CityExpressBaseReq. Each getter returns exactly what its setter
 * stored.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：查询M站和W站
 */
public class QueryMandWstationReq extends CityExpressBaseReq {

    private String itemCode;
    private String type;
    private String busiNo;
    /**
     * userId and orderId are primitive ints, so they read 0 when never set, while the String
     * fields read null.
     */
    private int userId;
    private int orderId;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusiNo() {
        return busiNo;
    }

    public void setBusiNo(String busiNo) {
        this.busiNo = busiNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
