/*
 * Adds paging offsets to BaseReqBean; both are ints and default to 0. With pageSize 20, the third
 * page starts at startRecord 40.
 */
package com.renvelia.global.network;

/**
 * 分页请求基类：startRecord为起始记录（从0开始），pageSize为每页条数
 */
public class BaseReqPageBean extends BaseReqBean {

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
