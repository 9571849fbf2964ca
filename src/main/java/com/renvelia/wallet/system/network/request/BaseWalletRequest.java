/*
 * Base request for wallet calls. Its constructor fills in the signed-in user's account id and
 * operator name, choosing personal or company values from the user type kept in shared
 * preferences, and every subclass calls it first. The values are read only once, so a request
 * built before a user switch keeps the old identity.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.http.BaseRequest;
import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 
 * 钱包模块请求参数基类
 * 
 */
public class BaseWalletRequest extends BaseRequest {
	private String accountId;
	private String systemCode = "05A29A54-AA99-410F-B2E3-B7543FCD0A67";
	private String opreateGiifiCode;

	public BaseWalletRequest() {
        super();
        // When no user type is stored, getInt returns the personal value, so the personal branch
        // is taken.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        if(userType == UserType.PERSONAL.getTypeValue())
            accountId = AppContext.getInstance().getAccountIdString();
        else
        	accountId = String.valueOf(AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountId());
        opreateGiifiCode = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName());

	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}



	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}


	public String getOpreateGiifiCode() {
		return opreateGiifiCode;
	}

	public void setOpreateGiifiCode(String opreateGiifiCode) {
		this.opreateGiifiCode = opreateGiifiCode;
	}

}
