/*
 * Wallet-detail response whose data is the nested GaTrxDtlDetail, which pairs a GaTrxDtlInfo with
 * a scheducarno string; fastjson builds it from the JSON data object.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.GaTrxDtlInfo;

/**
 * 钱包账户详情
 */

public class QueryWalletDetailRes extends BaseWalletResponse{
    private GaTrxDtlDetail data;

    public GaTrxDtlDetail getData() {
        return data;
    }

    public void setData(GaTrxDtlDetail data) {
        this.data = data;
    }

    /**
     * Declared static so fastjson can create it without an enclosing QueryWalletDetailRes
     * instance. Its fields bind from the keys gaTrxDtlInfo and scheducarno, which follow from the
     * setter names.
     */
    public static class GaTrxDtlDetail{
        private GaTrxDtlInfo gaTrxDtlInfo;

        private String scheducarno;

        public GaTrxDtlInfo getGaTrxDtlInfo() {
            return gaTrxDtlInfo;
        }

        public void setGaTrxDtlInfo(GaTrxDtlInfo gaTrxDtlInfo) {
            this.gaTrxDtlInfo = gaTrxDtlInfo;
        }

        public String getScheducarno() {
            return scheducarno;
        }

        public void setScheducarno(String scheducarno) {
            this.scheducarno = scheducarno;
        }
    }


}
