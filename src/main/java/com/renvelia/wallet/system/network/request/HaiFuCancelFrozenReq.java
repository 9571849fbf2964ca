/*
 * Request to cancel a transfer of the coupon named by couponNo. The constructor fills operateUser
 * with the personal user name or the company account name taken straight from AppContext. The
 * caller must set couponNo.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 从海复宝中取消转赠
 */
public class HaiFuCancelFrozenReq extends BaseWalletRequest {


	private String couponNo;//赠券编码
	private String operateUser;

    public HaiFuCancelFrozenReq() {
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
	 * couponNo starts null, and this setter accepts any value without checks.
	 */
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
}
