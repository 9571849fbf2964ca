/*
 * Market coupon list request with the operating user and simple paging. The constructor resolves
 * the user from the stored user type. Paging starts at record 0 with a page size of 10 unless the
 * setters change them.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * [查询营销中心的优惠券列表]
 * 
 */
public class QueryHeilPayMarketCouponReq extends BaseWalletRequest {

	private String operateUser;
	/**
	 * Defaults to 0, the first record.
	 */
	private int startRecord = 0;
	/**
	 * Defaults to 10 records per request.
	 */
	private int pageSize = 10;

	public QueryHeilPayMarketCouponReq() {
		// The personal type value is the fallback when nothing is stored.
		int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE,
				UserType.PERSONAL.getTypeValue());
		// Company users reach the account name through the user bean's company info list.
		operateUser = userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext
				.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName();
	}

	public String getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}

	public int getStartRecord() {
		return startRecord;
	}

	public void setStartRecord(int startRecord) {
		this.startRecord = startRecord;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
