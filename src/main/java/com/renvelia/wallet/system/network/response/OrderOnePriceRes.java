/*
 * Carries a ComQuote from the one-price endpoint. It extends BaseResBean directly, so it has no
 * recordCount.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.global.common.ComQuote;
import com.renvelia.global.network.BaseResBean;

/**
 * 一口价（报价）
 */
public class OrderOnePriceRes extends BaseResBean {

    private ComQuote data;

    public ComQuote getData() {
        return data;
    }

    public void setData(ComQuote data) {
        this.data = data;
    }
}
