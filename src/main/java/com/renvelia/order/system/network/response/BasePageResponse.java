/*
 * Base for paged responses, adding the total record count that list responses such as
 * OrderListResponse inherit.
 */
package com.renvelia.order.system.network.response;


/**
 * 分页响应（总记录数）
 */
public class BasePageResponse extends BaseOrderResponse {

    private int recordCount;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
