/*
 * Coupon-list request that names the acting account and can narrow the result by businessType and
 * validMstCode. The constructor fills only the account name. The two filter fields stay null until
 * a caller sets them.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询优惠券列表]
 *
 */
public class QueryCouponListReq extends BaseWalletRequest
{
	private String acctUsername;
	/**
	 * Boxed rather than int, so it can stay null and carry no business type.
	 */
	private Integer businessType;
	/**
	 * Stays null unless setValidMstCode is called.
	 */
	private String validMstCode;

	public QueryCouponListReq()
	{
		// The personal type value is the fallback when no user type is stored.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// Other types use the company account name from the context's company info list.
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

	public Integer getBusinessType()
	{
		return businessType;
	}

	public void setBusinessType(Integer businessType)
	{
		this.businessType = businessType;
	}

	public String getValidMstCode()
	{
		return validMstCode;
	}

	public void setValidMstCode(String validMstCode)
	{
		this.validMstCode = validMstCode;
	}
}
