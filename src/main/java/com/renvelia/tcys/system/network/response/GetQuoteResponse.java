/*
 * Holds the basic quote information fetched by quote number as a single GetQuote bean inside the
 * shared response base; getData returns it as stored.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GetQuote;

/**
 * <pre>
 *     class description:根据报价单号获取报价基本信息 
 * </pre>
 */

public class GetQuoteResponse extends BaseResBean {

	private static final long serialVersionUID = -7107222093838086864L;

	private GetQuote data;

    public GetQuote getData() {
	    return data;
    }

    public void setData(GetQuote data) {
	    this.data = data;
    }
    
    
}
