/*
 * Request to cancel the coupon purchase named by docNo. The constructor sets the operating user to
 * the personal user name or, for a company user, to the company account name taken from the user
 * bean.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

public class CancelPurchaseCouponReq extends BaseWalletRequest {
    private String operateUser;
    private String docNo;

    public CancelPurchaseCouponReq() {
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
    public String getDocNo() {
        return docNo;
    }

    /**
     * docNo stays null until this setter is called, so the caller must supply it before sending.
     */
    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }
}
