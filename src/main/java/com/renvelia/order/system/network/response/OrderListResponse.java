/*
 * One page of order rows as OrderQueryRes items, with the total record count inherited from
 * BasePageResponse for paging.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.OrderQueryRes;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListResponse extends BasePageResponse {

    private List<OrderQueryRes> data;

    public List<OrderQueryRes> getData() {
        return data;
    }

    public void setData(List<OrderQueryRes> data) {
        this.data = data;
    }
}
