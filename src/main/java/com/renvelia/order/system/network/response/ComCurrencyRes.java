/*
 * Order response carrying a list of currency beans in data. The setter stores the given list
 * reference and the getter returns that same reference.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.global.network.ComCurrencyBean;

import java.util.List;

/**
 * 货物币种
 */

public class ComCurrencyRes extends BaseOrderResponse {

    private List<ComCurrencyBean> data;

    public List<ComCurrencyBean> getData() {
        return data;
    }

    public void setData(List<ComCurrencyBean> data) {
        this.data = data;
    }
}
