/*
 * Adds the total recordCount to BaseResBean; with 45 records and pageSize 20, the list spans three
 * pages.
 */
package com.renvelia.global.network;

/**
 * 分页响应基类：recordCount为记录总数
 */
public class BaseResPageBean extends BaseResBean {

    private int recordCount;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
