/*
 * Response for the settled HiFu bill query. It pairs a list of HiFuDetailInfoBean rows with one
 * Ext summary object, and QueryHiFuBillSettledTask fills both through fastjson.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.HiFuDetailInfoBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 海付账单（data为明细，ext为账单汇总）
 */
public class QueryHiFuBillSettledRes extends BaseWalletResponse {

    private List<HiFuDetailInfoBean> data;

    /**
     * Stays null when the JSON has no ext object, so check it before reading the summary.
     */
    private Ext ext;

    public List<HiFuDetailInfoBean> getData() {
        return data;
    }

    public void setData(List<HiFuDetailInfoBean> data) {
        this.data = data;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    /**
     * 账单汇总：金额与状态
     */
    public static class Ext {

        /**
         * Exact decimal, so the summary amount is not rounded the way a double would be.
         */
        private BigDecimal billAmount;

        private String statusDesc;

        public BigDecimal getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(BigDecimal billAmount) {
            this.billAmount = billAmount;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }
}
