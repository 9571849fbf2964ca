/*
 * Paged order-list query adding filters to BasePageRequest: booking number, a boolean order type,
 * item codes, start and end times, receiver phone, a free-text search condition, an int order
 * state and the current city id.
 */
package com.renvelia.order.system.network.request;

import java.util.List;

/**
 * 查询订单列表
 */
public class OrderListRequest extends BasePageRequest {

    private String busiBookNo;

    /**
     * A boolean, so only two order types can be expressed; it defaults to false.
     */
    private boolean orderType;

    /**
     * The item code list is kept by reference, not copied.
     */
    private List<String> itemCodeList;

    /**
     * Start and end times are plain Strings with no parsing or ordering check, so an end earlier
     * than the start is passed on as is.
     */
    private String startTime;

    private String endTime;

    private String receiverTelephone;

    private String searchCondition;

    /**
     * Primitive int, 0 when not set, so this field can never be sent empty.
     */
    private int orderState;

    /**
     * Held as a String, unlike the int route ids in CheckQuoteRequest.
     */
    private String currentCityId;

    public String getBusiBookNo() {
        return busiBookNo;
    }

    public void setBusiBookNo(String busiBookNo) {
        this.busiBookNo = busiBookNo;
    }

    public boolean isOrderType() {
        return orderType;
    }

    public void setOrderType(boolean orderType) {
        this.orderType = orderType;
    }

    public List<String> getItemCodeList() {
        return itemCodeList;
    }

    public void setItemCodeList(List<String> itemCodeList) {
        this.itemCodeList = itemCodeList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReceiverTelephone() {
        return receiverTelephone;
    }

    public void setReceiverTelephone(String receiverTelephone) {
        this.receiverTelephone = receiverTelephone;
    }

    public String getSearchCondition() {
        return searchCondition;
    }

    public void setSearchCondition(String searchCondition) {
        this.searchCondition = searchCondition;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getCurrentCityId() {
        return currentCityId;
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }
}
