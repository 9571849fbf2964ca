/*
 * Response wrapper holding one GetQuote payload next to the fields inherited from BaseResBean.
 */
package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;
import com.renvelia.system.common.bean.GetQuote;

/**
 * Description:  获取报价明细响应
 */

public class GetQuoteResponse extends BaseResBean {

	private static final long serialVersionUID = -7107222093838086864L;
	
	/**
	 * Stays null until setData assigns it.
	 */
	private GetQuote data;

	public GetQuote getData() {
		return data;
	}

	public void setData(GetQuote data) {
		this.data = data;
	}
	
}
