/*
 * Balance query whose only field, acctUsername, is set at construction. It takes the personal
 * account user name or, when the stored user type is not personal, the company account name from
 * the user bean.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 查询账户余额Req
 */
public class QueryAccountBalanceReq extends BaseWalletRequest {
    private String acctUsername;

    public QueryAccountBalanceReq() {
        super();
        // When no type is stored, the personal default applies.
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        acctUsername = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
    }

    public String getAcctUsername() {
        return acctUsername;
    }

    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }
}
