/*
 * Holds the acting account name for an account-info query. The constructor reads the stored user
 * type and picks either the personal or the company account name from the application context. The
 * setter can replace that value afterwards.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询账号的信息]
 *
 */
public class QueryAccountInfoReq extends BaseWalletRequest
{

	private String operateUser;


	public QueryAccountInfoReq()
	{
		// The personal type value is passed as the fallback, so the personal branch is taken when
		// no user type is stored.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// Every other type takes the company account name from the context's company info list.
		operateUser = userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext
				.getInstance().getCompanyInfoList().getCompanyAccountName();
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
