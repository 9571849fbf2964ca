/*
 * Carries one idGabalance value, 0 until set. It fills in no account name.
 */
package com.renvelia.wallet.system.network.request;

/**
 * [查询转账的历史记录列表]
 */
public class QueryHistoryTransferReq extends BaseWalletRequest
{

	private long idGabalance;

	public long getIdGabalance()
	{
		return idGabalance;
	}

	public void setIdGabalance(long idGabalance)
	{
		this.idGabalance = idGabalance;
	}

}
