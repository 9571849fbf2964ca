/*
 * Request body for enabling, disabling or deleting a quote. comQuoteId picks the quote, and
 * quoteStatus carries the requested state as an int.
 */
package com.renvelia.cityexpress.system.network.request;

/**
 * 功能：启用 禁用 或删除报价请求接口实体
 */
public class EnableOrDisableOrDelOfferPriceReq extends CityExpressBaseReq {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable when it is
     * recompiled.
     */
    private static final long serialVersionUID = -7260722887769954667L;
    /**
     * Both ints default to 0 when not set.
     */
    private int comQuoteId;
    private int quoteStatus;

    public int getComQuoteId() {
        return comQuoteId;
    }

    public void setComQuoteId(int comQuoteId) {
        this.comQuoteId = comQuoteId;
    }

    public int getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(int quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

}
