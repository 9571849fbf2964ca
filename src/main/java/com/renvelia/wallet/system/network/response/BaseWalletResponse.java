/*
 * Adds recordCount to BaseResBean. It stays 0 when the JSON lacks it, and some tasks parse
 * straight into this class.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 钱包模块响应基类（分页时带总记录数）
 */
public class BaseWalletResponse extends BaseResBean {

    private int recordCount;

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
