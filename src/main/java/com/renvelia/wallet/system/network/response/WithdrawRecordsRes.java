/*
 * Response for the withdrawal-record query: a list of WalletWithdrawRecordsBean, plus the
 * inherited recordCount for paging.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.WalletWithdrawRecordsBean;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordsRes extends BaseWalletResponse {

    private List<WalletWithdrawRecordsBean> data;

    public List<WalletWithdrawRecordsBean> getData() {
        return data;
    }

    public void setData(List<WalletWithdrawRecordsBean> data) {
        this.data = data;
    }
}
