/*
 * Paged request for all valid bills that carries the acting account name. It extends
 * BaseReqPageBean and overrides its acctUsername accessors so they read and write this class's own
 * field. The constructor fills that field from the stored user type.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.global.network.BaseReqPageBean;

/**
 * [分页查询所有有效账单的请求]
 */
public class QueryAllValidBillMstReq extends BaseReqPageBean
{

	/**
	 * A fixed serial version keeps serialized forms of this class matching while its fields stay
	 * unchanged.
	 */
	private static final long serialVersionUID = -1737647554202110661L;
	private String acctUsername;

	public QueryAllValidBillMstReq()
	{
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// A non-personal type reaches the company account name through the user bean's company
		// info list.
		acctUsername = userType == UserType.PERSONAL.getTypeValue() ? AppContext
				.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean()
				.getCompanyInfoList().getCompanyAccountName();
	}

	@Override
	public String getAcctUsername()
	{
		return acctUsername;
	}

	@Override
	public void setAcctUsername(String acctUsername)
	{
		this.acctUsername = acctUsername;
	}
}
