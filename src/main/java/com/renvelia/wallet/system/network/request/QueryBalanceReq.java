/*
 * Carries the operating user for a balance query. The constructor sets it to the personal account
 * name or to the company account name, depending on the stored user type.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询个人所有可用额度]
 *
 */
public class QueryBalanceReq extends BaseWalletRequest
{
	private String operateUser;

	public QueryBalanceReq()
	{
		// Falls back to the personal type value when nothing is stored.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// For company users the name is read through the user bean's company info list.
		operateUser = userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance()
				.getAccountUserName() : AppContext.getInstance().getUserBean()
				.getCompanyInfoList().getCompanyAccountName();
	}

	public String getOperateUser()
	{
		return operateUser;
	}

	public void setOperateUser(String operateUser)
	{
		this.operateUser = operateUser;
	}

}
