/*
 * Bundles a quote object with a business booking number and a quote category for a single-price
 * order request. Unlike its sibling requests it extends the global base request bean rather than
 * the city-transport one.
 */
package com.renvelia.tcys.system.network.request;

import com.renvelia.global.network.BaseReqBean;
import com.renvelia.global.common.ComQuote;

public class OrderOnePriceReq extends BaseReqBean {
    private ComQuote comQuote;
    private String busibookno;
    /**
     * Boxed, so null means no category was set.
     */
    private Integer itemCategory;//报价类型

    public ComQuote getComQuote() {
        return comQuote;
    }

    public void setComQuote(ComQuote comQuote) {
        this.comQuote = comQuote;
    }

    public String getBusibookno() {
        return busibookno;
    }

    public void setBusibookno(String busibookno) {
        this.busibookno = busibookno;
    }

    public Integer getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(Integer itemCategory) {
        this.itemCategory = itemCategory;
    }
}
