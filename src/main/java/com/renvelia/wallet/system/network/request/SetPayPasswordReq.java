/*
 * Request for setting, changing or recovering the pay password. It carries only the acting account
 * name, which the constructor resolves from the stored user type. Any other data must come from
 * the BaseWalletRequest parent or from callers.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [修改，设置支付密码，找回密码]
 * 
 */
public class SetPayPasswordReq extends BaseWalletRequest
{
	private String acctUsername;

	public SetPayPasswordReq()
	{
		// The personal type value is the fallback when no user type is stored.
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

}
