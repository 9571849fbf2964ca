/*
 * Requests withdrawal records by startRecord and pageSize. There is no constructor here, so both
 * stay 0 until set, unlike the balance-history request, whose page size defaults to 10.
 */
package com.renvelia.wallet.system.network.request;


/**
 * 查询提现记录
 */
public class WithdrawRecordsReq extends BaseWalletRequest {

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
