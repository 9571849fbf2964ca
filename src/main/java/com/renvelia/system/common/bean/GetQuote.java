/*
 * Wraps a list of OutDetailModel quote details; the field is package-private, so classes in this
 * package can reach it without the getter.
 */
package com.renvelia.system.common.bean;

import com.renvelia.order.system.bean.OutDetailModel;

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
