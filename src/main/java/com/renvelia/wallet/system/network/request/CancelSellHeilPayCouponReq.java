/*
 * Request to cancel the coupon sale listing named by couponMarketDocNo. The constructor fills
 * operateUser from the stored user type: the account user name for personal users, the company
 * account name otherwise.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

public class CancelSellHeilPayCouponReq extends BaseWalletRequest {
    private String operateUser;
    private String couponMarketDocNo;

    public CancelSellHeilPayCouponReq() {
        super();
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        operateUser = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public String getCouponMarketDocNo() {
        return couponMarketDocNo;
    }

    /**
     * couponMarketDocNo has no default, so a request built without this setter carries null for
     * the listing.
     */
    public void setCouponMarketDocNo(String couponMarketDocNo) {
        this.couponMarketDocNo = couponMarketDocNo;
    }

}
