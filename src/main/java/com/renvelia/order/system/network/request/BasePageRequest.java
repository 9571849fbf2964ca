/*
 * Paging base that adds a start record and a page size to BaseOrderRequest; the paged query
 * requests extend it. Both are ints and default to 0 if never set.
 */
package com.renvelia.order.system.network.request;


/**
 * 分页请求
 */
public class BasePageRequest extends BaseOrderRequest {

    private int startRecord;

    private int pageSize;

    public int getStartRecord() {
        return startRecord;
    }

    public void setStartRecord(int startRecord) {
        this.startRecord = startRecord;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
