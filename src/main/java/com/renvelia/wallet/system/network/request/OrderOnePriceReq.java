/*
 * Request combining a ComQuote, a busibookno and an optional itemCategory. It extends BaseReqBean,
 * not the wallet base, so no account id or operator name is filled in automatically.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.global.common.ComQuote;
import com.renvelia.global.network.BaseReqBean;

public class OrderOnePriceReq extends BaseReqBean {
    private ComQuote comQuote;
    private String busibookno;
    /**
     * itemCategory is an Integer rather than an int, so an unset category stays null.
     */
    private Integer itemCategory;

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
