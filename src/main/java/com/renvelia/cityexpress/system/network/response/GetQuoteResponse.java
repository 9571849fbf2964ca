/*
 * Response carrying one GetQuote payload beside the base response fields; the serialVersionUID
 * fixes the serialized form of this class.
 */
package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GetQuote;

public class GetQuoteResponse extends BaseResBean {
    private static final long serialVersionUID = -7107222093838086864L;
    private GetQuote data;

    /**
     * @return the data
     */
    public GetQuote getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(GetQuote data) {
        this.data = data;
    }

}
