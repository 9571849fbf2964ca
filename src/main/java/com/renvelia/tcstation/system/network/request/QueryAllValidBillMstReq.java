/*
 * Adds a station username to the paging fields of TCStationBasePageReq.
 */
package com.renvelia.tcstation.system.network.request;

/**
 * 昨天是否结算~
 */
public class QueryAllValidBillMstReq extends TCStationBasePageReq {
	
	private static final long serialVersionUID = -1737647554202110661L;
	/** 微站用户名 */
	private String acctUsername;

	/**
	 * Overrides the base accessor to read this class's own field, not any same-named field in the
	 * base class.
	 */
	@Override
	public String getAcctUsername() {
		return acctUsername;
	}

	@Override
	public void setAcctUsername(String acctUsername) {
		this.acctUsername = acctUsername;
	}

}
