/*
 * Order response whose data is a list of reason beans; the setter keeps the given list reference,
 * so the caller and this response share it.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.global.network.ComReasonBean;

import java.util.List;

/**
 * 货物原因
 */

public class ComReasonRes extends BaseOrderResponse {

    private List<ComReasonBean> data;

    public List<ComReasonBean> getData() {
        return data;
    }

    public void setData(List<ComReasonBean> data) {
        this.data = data;
    }
}
