/*
 * Request to offer a HeilPay coupon for sale, carrying the coupon number, an exact BigDecimal
 * price and the operating user. The constructor fills in the operating user from the logged-in
 * account, and a later setOperateUser call can override it.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import java.math.BigDecimal;

/**
 * 出售海付券
 */
public class SellHeilPayCouponReq extends BaseWalletRequest {

    private String operateUser;

    private String couponNo;

    private BigDecimal price;

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public SellHeilPayCouponReq() {
        super();
        // The stored user type defaults to personal, so a missing preference is treated as a
        // personal account.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        // A personal user sells under the account user name. Any other type uses the company
        // account name from the user bean, so the user bean and its company info must already be
        // loaded when this request is built.
        operateUser = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
    }
}
