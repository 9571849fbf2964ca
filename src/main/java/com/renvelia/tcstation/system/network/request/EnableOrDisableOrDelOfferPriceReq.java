/*
 * Carries the id of a price quote and a status value for it.
 */
package com.renvelia.tcstation.system.network.request;

public class EnableOrDisableOrDelOfferPriceReq extends TCStationBaseReq {
	private static final long serialVersionUID = -7260722887769954667L;

	/** 报价编号 */
	private int comQuoteId;

	/** 激活未激活 */
	private int quoteStatus;

	/**
	 * Both fields are primitive ints, so an unset request reports 0 rather than null.
	 */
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
