/*
 * Request that hands the coupon named by couponNo to another person. Only operateUser is filled
 * automatically, with the personal user name or the company account name from AppContext, chosen
 * by the stored user type.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 找人捐赠专用  将赠券转赠给别的人，使之可以直接使用
 */
public class HaiFuDonationFrozenReq extends BaseWalletRequest {

	private String operateUser;
	private String couponNo;

    public HaiFuDonationFrozenReq() {
        super();
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        operateUser = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName());
    }
    
	public String getOperateUser() {
		return operateUser;
	}

	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}

	public String getCouponNo() {
		return couponNo;
	}

	/**
	 * The caller must provide the coupon number; it has no default and is not checked here.
	 */
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
}
