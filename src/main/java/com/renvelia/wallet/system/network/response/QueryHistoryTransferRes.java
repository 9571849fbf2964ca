/*
 * Transfer-history response whose data is a list of HistroyTransferBean entries; the list is null
 * when the JSON carries no data key.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.HistroyTransferBean;

import java.util.List;

public class QueryHistoryTransferRes extends BaseWalletResponse {
    private List<HistroyTransferBean> data;

    public List<HistroyTransferBean> getData() {
        return data;
    }

    public void setData(List<HistroyTransferBean> data) {
        this.data = data;
    }
}
