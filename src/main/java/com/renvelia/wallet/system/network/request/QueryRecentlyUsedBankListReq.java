/*
 * Recently used bank card request with the acting account name and a requested count. The
 * constructor resolves the account name from the stored user type. num stays at 0 until setNum is
 * called.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [最近使用的银行卡列表接口]
 * 
 */
public class QueryRecentlyUsedBankListReq extends BaseWalletRequest
{
	private String acctUsername;

	/**
	 * Primitive int, so it is 0 unless a caller sets it.
	 */
	private int num;// 查询个数

	public QueryRecentlyUsedBankListReq()
	{
		// The personal value is the default when nothing is stored.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// Company users reach the account name through the user bean's company info list.
		acctUsername = userType == UserType.PERSONAL.getTypeValue() ? AppContext
				.getInstance().getAccountUserName() : AppContext.getInstance()
				.getUserBean().getCompanyInfoList().getCompanyAccountName();
	}

	public String getAcctUsername()
	{
		return acctUsername;
	}

	public void setAcctUsername(String acctUsername)
	{
		this.acctUsername = acctUsername;
	}

	public int getNum()
	{
		return num;
	}

	public void setNum(int num)
	{
		this.num = num;
	}
}
