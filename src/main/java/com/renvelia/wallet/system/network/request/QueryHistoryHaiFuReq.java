/*
 * HaiFu history request with the account name, paging values and a status filter. The constructor
 * resolves only the account name from the stored user type. The three boxed fields start at 10, 0
 * and 0.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询历史的海付列表]
 * 
 */
public class QueryHistoryHaiFuReq extends BaseWalletRequest {

	private String acctUsername;
	/**
	 * Integer rather than int, so a setter can set it to null as well as to a number.
	 */
	private Integer pageSize = 10;
	/**
	 * 请求记录的开始
	 */
	private Integer startRecord = 0;
	/**
	 * Starts at 0, so a status filter of 0 is sent unless changed.
	 */
	private Integer status = 0;

	public QueryHistoryHaiFuReq() {
		// The personal type value is the fallback when no user type is stored.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE,
				UserType.PERSONAL.getTypeValue());
		// Non-personal users use the company account name from the context's company info list.
		acctUsername = userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext
				.getInstance().getCompanyInfoList().getCompanyAccountName();
	}

	public String getAcctUsername() {
		return acctUsername;
	}

	public void setAcctUsername(String acctUsername) {
		this.acctUsername = acctUsername;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getStartRecord() {
		return startRecord;
	}

	public void setStartRecord(Integer startRecord) {
		this.startRecord = startRecord;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
