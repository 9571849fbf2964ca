/*
 * Request to change the price of a sale listing: couponMarketDocNo names the listing and price
 * holds the new amount as a BigDecimal. The constructor fills operateUser with the personal user
 * name or, for a company user, the company account name from the user bean.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

import java.math.BigDecimal;

public class ModifyHeiPaySellPriceReq extends BaseWalletRequest {

    private String operateUser;
    private String couponMarketDocNo;
    private BigDecimal price;

    public ModifyHeiPaySellPriceReq() {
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

    public void setCouponMarketDocNo(String couponMarketDocNo) {
        this.couponMarketDocNo = couponMarketDocNo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * BigDecimal keeps the amount exact. Scale and rounding are whatever the caller passes, since
     * this setter makes no check.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
