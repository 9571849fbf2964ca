/*
 * Request for a payment-password verification code, keyed by generalacctCode. The constructor sets
 * that key from the stored user type: the personal user name, or the company account name read
 * directly from AppContext.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 获取支付密码验证码
 */
public class GetPasswordIdentifyingCodeReq extends BaseWalletRequest {
    private String generalacctCode;
    
    public GetPasswordIdentifyingCodeReq() {
        super();
        // The stored type defaults to personal when absent, so a fresh install sends the account
        // user name.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        generalacctCode = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName());
    }
    public String getGeneralacctCode() {
        return generalacctCode;
    }
    public void setGeneralacctCode(String generalacctCode) {
        this.generalacctCode = generalacctCode;
    }
}
