/*
 * Holds an order's execution history as a list of ComWaybillTrace entries; the list stays null
 * until the response sets it.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.ComWaybillTrace;
import java.util.List;

/**
 * 订单执行历史
 */
public class TransportHistoryResponse extends BaseOrderResponse {

    private List<ComWaybillTrace> data;

    public List<ComWaybillTrace> getData() {
        return data;
    }

    public void setData(List<ComWaybillTrace> data) {
        this.data = data;
    }
}
