/*
 * Paged address-book query filtering by an int address type, which is 0 when unset, and a
 * description string.
 */
package com.renvelia.order.system.network.request;


/**
 * 查询地址簿
 */
public class QueryAddressRequest extends BasePageRequest {

    private int addressType;

    private String description;

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
