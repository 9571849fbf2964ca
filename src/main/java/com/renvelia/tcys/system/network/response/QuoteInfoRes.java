/*
 * Returns the basic information of a quote as a ComQuote, the same type that OrderOnePriceReq
 * sends, inside the shared response base.
 */
package com.renvelia.tcys.system.network.response;

import com.renvelia.global.common.ComQuote;
import com.renvelia.global.network.BaseResBean;

/**
 * <pre>
 *     class description:根据报价单号获取报价基本信息
 * </pre>
 */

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
