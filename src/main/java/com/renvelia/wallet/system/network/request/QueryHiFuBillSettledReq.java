/*
 * HiFu bill request holding the operating user, the bill month and paging values. The constructor
 * fills only the operating user, chosen by the stored user type. billMonth stays null until set.
 * startRecord starts at the int default of 0 and pageSize at 10.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询个人海付账单]
 */
public class QueryHiFuBillSettledReq extends BaseWalletRequest {
	
	private String operateUser ;//操作用户名
	private String billMonth;//账单月份
	/**
	 * No initializer, so it starts at 0 like the explicit defaults in sibling requests.
	 */
	private int startRecord;
	private int pageSize = 10;
	
	public QueryHiFuBillSettledReq(){
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
		// Company users take the account name from the context's company info list. Personal users
		// take the account user name.
		operateUser =  userType== UserType.PERSONAL.getTypeValue()?AppContext.getInstance().getAccountUserName():AppContext.getInstance().getCompanyInfoList().getCompanyAccountName();
	}
	public String getOperateUser() {
		return operateUser;
	}
	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}
	public String getBillMonth() {
		return billMonth;
	}
	/**
	 * The month string is stored as given, with no format check.
	 */
	public void setBillMonth(String billMonth) {
		this.billMonth = billMonth;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getStartRecord() {
		return startRecord;
	}
	public void setStartRecord(int startRecord) {
		this.startRecord = startRecord;
	}
	
}
