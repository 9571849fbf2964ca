/*
 * Request that carries only the wallet user's name, plus what the base class adds. The constructor
 * sets that name to the personal account user name or, for company users, to the company account
 * name from the user bean.
 */
package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;

/**
 * 通联Req
 */
public class FindAllBankNoAllinpayCanWithDrawReq extends BaseWalletRequest {
    private String acctUsername;

    public FindAllBankNoAllinpayCanWithDrawReq() {
        super();
        int userType = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue());
        acctUsername = (userType == UserType.PERSONAL.getTypeValue() ? AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountName());
    }

    public String getAcctUsername() {
        return acctUsername;
    }
    /**
     * Overwriting acctUsername changes only this field, not the base accountId.
     */
    public void setAcctUsername(String acctUsername) {
        this.acctUsername = acctUsername;
    }
}
