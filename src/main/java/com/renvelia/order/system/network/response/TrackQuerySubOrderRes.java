/*
 * Order response for sub-order tracking, carrying the list of sub-order beans together with a
 * sub-order count and a goods quantity total.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.TrackQuerySubOrderBean;

import java.util.List;

/**
 * 订单跟踪查询 - 查子子单
 */

public class TrackQuerySubOrderRes extends BaseOrderResponse {

    private List<TrackQuerySubOrderBean> data;

    /**
     * Both totals are separate ints set through their own setters and not derived from the list,
     * so they can differ from its size; unset, they stay 0.
     */
    private int subOrderCount;
    private int goodQtyTotal;

    public int getSubOrderCount() {
        return subOrderCount;
    }

    public void setSubOrderCount(int subOrderCount) {
        this.subOrderCount = subOrderCount;
    }

    public int getGoodQtyTotal() {
        return goodQtyTotal;
    }

    public void setGoodQtyTotal(int goodQtyTotal) {
        this.goodQtyTotal = goodQtyTotal;
    }

    public List<TrackQuerySubOrderBean> getData() {
        return data;
    }

    public void setData(List<TrackQuerySubOrderBean> data) {
        this.data = data;
    }
}
