/*
 * Withdrawal bank card request with the acting account name and a connectwith value. The
 * constructor sets only the account name, picked by the stored user type. connectwith stays null
 * until set.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询提现的银行卡列表接口]
 *         
 */
public class QueryUserWithdrawalsBankReq extends BaseWalletRequest
{

	private String acctUsername;
	/**
	 * Boxed, so it can remain null and carry no value.
	 */
	private Integer connectwith;

	public QueryUserWithdrawalsBankReq()
	{
		// No stored type falls back to the personal value.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// Other types take the company account name from the context's company info list.
		acctUsername = userType == UserType.PERSONAL.getTypeValue() ? AppContext
				.getInstance().getAccountUserName() : AppContext.getInstance()
				.getCompanyInfoList().getCompanyAccountName();
	}

	public String getAcctUsername()
	{
		return acctUsername;
	}

	public void setAcctUsername(String acctUsername)
	{
		this.acctUsername = acctUsername;
	}

	public Integer getConnectwith()
	{
		return connectwith;
	}

	public void setConnectwith(Integer connectwith)
	{
		this.connectwith = connectwith;
	}
}
