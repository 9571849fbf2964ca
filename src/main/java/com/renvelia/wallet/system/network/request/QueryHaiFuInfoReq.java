/*
 * Carries the operating user for a HaiFu info query. The constructor chooses the personal or the
 * company account name from the stored user type.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询个人海付信息]
 */
public class QueryHaiFuInfoReq extends BaseWalletRequest {
	
	private String operateUser ;
	
	public QueryHaiFuInfoReq(){
		// Missing preference yields the personal type value.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// Non-personal users take the company account name from the context's company info list.
		operateUser =  userType== UserType.PERSONAL.getTypeValue()?AppContext.getInstance().getAccountUserName():AppContext.getInstance().getCompanyInfoList().getCompanyAccountName();
	}
	public String getOperateUser() {
		return operateUser;
	}
	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}
}
