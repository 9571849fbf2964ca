/*
 * Holds the parameters for changing the payment password: acctUsername, oldPassword and
 * newPassword. The constructor fills acctUsername from the stored user type in the same way
 * ManageMyCouponMarketReq fills operateUser, and both password fields stay null until set.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 设置/修改支付密码（MD5）
 */
public class ModifyPayPasswordReq extends BaseWalletRequest {

    private String acctUsername;

    /**
     * Sends whatever string is set; no hashing happens in this class, so any hashing has to be
     * done before the setter is called.
     */
    private String oldPassword;

    private String newPassword;

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public ModifyPayPasswordReq() {
        super();
        // Falls back to the personal user type when none is stored.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        // Captured once; if the user type or account changes after construction, build a new
        // request rather than reusing this one.
        acctUsername = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
    }
}
