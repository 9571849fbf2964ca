/*
 * Order response holding a list of unit beans in data, stored and returned as one shared list
 * reference.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.global.network.ComUnitBean;

import java.util.List;

public class ComUnitRes extends BaseOrderResponse {

    private List<ComUnitBean> data;

    public List<ComUnitBean> getData() {
        return data;
    }

    public void setData(List<ComUnitBean> data) {
        this.data = data;
    }
}
