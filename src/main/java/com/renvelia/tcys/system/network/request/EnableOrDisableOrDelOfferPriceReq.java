/*
 * Names one quote by its int id and carries a status value for it. Both are primitives, so an
 * unset field goes out as 0 rather than null.
 */
package com.renvelia.tcys.system.network.request;

public class EnableOrDisableOrDelOfferPriceReq extends CityTransportBaseReq {

	private static final long serialVersionUID = -7260722887769954667L;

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
