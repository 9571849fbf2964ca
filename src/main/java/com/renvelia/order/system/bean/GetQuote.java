/*
 * Wraps a package-private list of OutDetailModel quote details that starts null; the setter stores
 * the list reference it is given.
 */
package com.renvelia.order.system.bean;

import java.util.List;

public class GetQuote {
    List<OutDetailModel> quoteDetailList;

    public List<OutDetailModel> getQuoteDetailList() {
        return quoteDetailList;
    }

    public void setQuoteDetailList(List<OutDetailModel> quoteDetailList) {
        this.quoteDetailList = quoteDetailList;
    }
}
