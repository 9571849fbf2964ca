/*
 * Response for the balance-history query, holding a page of GaTrxDtl rows plus the inherited
 * recordCount for paging.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.GaTrxDtl;
import java.util.List;

/**
 * 账单明细
 */
public class QueryBalanceHistoryRes extends BaseWalletResponse {

    private List<GaTrxDtl> data;

    public List<GaTrxDtl> getData() {
        return data;
    }

    public void setData(List<GaTrxDtl> data) {
        this.data = data;
    }
}
