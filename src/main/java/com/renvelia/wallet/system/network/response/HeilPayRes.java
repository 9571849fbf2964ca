/*
 * Response for a HeilPay coupon list; QueryHistoryHaiFuTask parses into it.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.payment.HeilPayBean;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 海付券列表（ext为券总额）
 */
public class HeilPayRes extends BaseWalletResponse {

    private ArrayList<HeilPayBean> data;

    /**
     * BigDecimal keeps the total exact instead of rounding it the way a double would.
     */
    private BigDecimal ext;

    public ArrayList<HeilPayBean> getData() {
        return data;
    }

    public void setData(ArrayList<HeilPayBean> data) {
        this.data = data;
    }

    public BigDecimal getExt() {
        return ext;
    }

    public void setExt(BigDecimal ext) {
        this.ext = ext;
    }
}
