package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.ComReasonBean;

import java.util.List;

/**
 * 货物原因
 */

public class ComReasonRes extends BaseOrderResponse {

    /**
     * Reason list for goods; null until set.
     */
    private List<ComReasonBean> data;

    public List<ComReasonBean> getData() {
        return data;
    }

    public void setData(List<ComReasonBean> data) {
        this.data = data;
    }
}
