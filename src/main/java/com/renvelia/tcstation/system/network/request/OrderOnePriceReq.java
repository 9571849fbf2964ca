/*
 * Pairs a ComQuote with a busibookno and an itemCategory; it is the only request here that extends
 * BaseReqBean.
 */
package com.renvelia.tcstation.system.network.request;

import com.renvelia.global.network.BaseReqBean;
import com.renvelia.global.common.ComQuote;

public class OrderOnePriceReq extends BaseReqBean {
	/**
	 * The quote object is stored by reference, so changes made to it after setComQuote show up in
	 * this request.
	 */
	private ComQuote comQuote;
	private String busibookno; // 制单编号
	private Integer itemCategory;//类别(1:微站 2:制单)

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
