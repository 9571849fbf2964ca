/*
 * Request to bind an account to the signed-in user. The constructor sets gifiAccount to the
 * personal user name or the company account name, using the same stored-type check as the base
 * class. The caller sets the bound account and its password.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

public class BindAccountReq extends BaseWalletRequest {
    private String generalAccount;// 海复宝账号
    private String password;// 海复宝支付密码
    private String gifiAccount;

    public BindAccountReq() {
        super();
        // For a company user, the name comes through the user bean's company info.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        gifiAccount = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
    }

    public String getGifiAccount() {
        return gifiAccount;
    }

    public void setGifiAccount(String gifiAccount) {
        this.gifiAccount = gifiAccount;
    }

    public String getGeneralAccount() {
        return generalAccount;
    }

    public void setGeneralAccount(String generalAccount) {
        this.generalAccount = generalAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
