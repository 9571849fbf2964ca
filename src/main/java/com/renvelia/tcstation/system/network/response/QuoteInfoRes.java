/*
 * Response wrapper holding one ComQuote as its payload, next to the fields inherited from
 * BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.common.ComQuote;
import com.renvelia.global.network.BaseResBean;

public class QuoteInfoRes extends BaseResBean {
	
	private static final long serialVersionUID = -7407121506088166825L;
	
	private ComQuote data;

	public ComQuote getData() {
		return data;
	}

	public void setData(ComQuote data) {
		this.data = data;
	}
	
}
