/*
 * Paged response carrying a list of quote beans; data is package-private, so classes in this
 * package can reach it without the accessors.
 */
package com.renvelia.order.system.network.response;

import com.renvelia.order.system.bean.QuoteBean;

import java.util.List;

public class CheckQuoteResponse extends BasePageResponse {


    List<QuoteBean> data;

    public List<QuoteBean> getData() {
        return data;
    }

    public void setData(List<QuoteBean> data) {
        this.data = data;
    }
}
