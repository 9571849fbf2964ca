/*
 * Carries the acting account name for the BaAuthed query. The constructor resolves it once from
 * the stored user type, and callers may override it with the setter.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

public class QueryBaAuthedReq extends BaseWalletRequest {

	private String acctUsername;

	public QueryBaAuthedReq() {
		// The personal value doubles as the default, so no stored type means the personal account
		// name is used.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE,
				UserType.PERSONAL.getTypeValue());
		// The name is captured at construction, so a later switch of user type is not reflected in
		// this request.
		acctUsername = userType == UserType.PERSONAL.getTypeValue() ? AppContext
				.getInstance().getAccountUserName() : AppContext.getInstance()
				.getUserBean().getCompanyInfoList().getCompanyAccountName();
	}

	public String getAcctUsername() {
		return acctUsername;
	}

	public void setAcctUsername(String acctUsername) {
		this.acctUsername = acctUsername;
	}
}
