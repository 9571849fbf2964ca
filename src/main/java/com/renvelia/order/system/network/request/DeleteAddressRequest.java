/*
 * Request to delete address-book entries by id; one request carries a list, so several can go at
 * once.
 */
package com.renvelia.order.system.network.request;

import java.util.List;

/**
 * 删除地址
 */
public class DeleteAddressRequest extends BaseOrderRequest {

    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show up here.
     */
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
