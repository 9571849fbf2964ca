/*
 * Response holding the BankBean list of recently used banks, with the inherited recordCount.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.BankBean;
import java.util.List;

/**
 * 最近使用的银行
 */
public class QueryRecentlyUsedBankListRes extends BaseWalletResponse {

    private List<BankBean> data;

    public List<BankBean> getData() {
        return data;
    }

    public void setData(List<BankBean> data) {
        this.data = data;
    }
}
