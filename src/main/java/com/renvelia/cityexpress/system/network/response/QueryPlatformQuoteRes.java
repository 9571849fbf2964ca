package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.PlatformQuote;

/**
 * <p>Title: 订单定价</p>
 */


public class QueryPlatformQuoteRes extends BaseResBean {

    /**
     * Same serialVersionUID value as AgencyOrderListRes and QuoteInfoRes; each is still checked
     * only against its own class.
     */
    private static final long serialVersionUID = -7407121506088166825L;

    private PlatformQuote data;

    /**
     * @return the data
     */
    public PlatformQuote getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(PlatformQuote data) {
        this.data = data;
    }

}
