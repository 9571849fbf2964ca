/*
 * Requests a paged list of valid bills for one user, keeping the account name in its own field
 * through accessors that override the parent's.
 */
package com.renvelia.tcys.system.network.request;

public class QueryAllValidBillMstReq extends CityTransportBasePageReq {
	
	private static final long serialVersionUID = -1737647554202110661L;

	/**
     * 当前用户id
     */
    private String acctUsername;

    /**
     * 构造方法
     */
    public QueryAllValidBillMstReq() {
    }

	@Override
	public String getAcctUsername() {
		return acctUsername;
	}

	@Override
	public void setAcctUsername(String acctUsername) {
		this.acctUsername = acctUsername;
	}
	


}
