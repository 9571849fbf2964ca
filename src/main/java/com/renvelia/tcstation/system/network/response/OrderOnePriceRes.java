package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.common.ComQuote;
import com.renvelia.global.network.BaseResBean;

/**
 * 功能：一口价返回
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
