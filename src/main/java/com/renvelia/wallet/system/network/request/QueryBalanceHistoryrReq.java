/*
 * Request for the balance-history query, carrying a paging window, a time range and two int
 * filters. QueryBalanceHistoryTask sends it and parses the reply into QueryBalanceHistoryRes.
 */
package com.renvelia.wallet.system.network.request;

import java.util.Date;

/**
 * 查询账单明细
 */
public class QueryBalanceHistoryrReq extends BaseWalletRequest {

    private int startRecord;

    private int pageSize;

    private Date timeFrom;

    private Date timeTo;

    /**
     * type and connectWith are plain ints with no range check, so any value passed to their
     * setters is sent as given.
     */
    private int type;

    private int connectWith;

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

    public Date getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(Date timeFrom) {
        this.timeFrom = timeFrom;
    }

    public Date getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(Date timeTo) {
        this.timeTo = timeTo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getConnectWith() {
        return connectWith;
    }

    public void setConnectWith(int connectWith) {
        this.connectWith = connectWith;
    }

    public QueryBalanceHistoryrReq() {
        super();
        // pageSize defaults to 10. startRecord, type and connectWith stay 0, and both dates stay
        // null, until a setter changes them.
        pageSize = 10;
    }
}
