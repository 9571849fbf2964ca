/*
 * Initializes the pay SDK with the current account's id and names, taken from either the personal
 * account or the company account depending on the stored user type. An account name set through
 * initPayment(String) replaces both name fields of the request. It stays in the instance, so a
 * later initPayment() call on the same object still uses it.
 */
package com.renvelia.wallet.system.utils;

import android.text.TextUtils;

import com.renvelia.androidbase.utils.SPUtils;
import com.renvelia.global.AppContext;
import com.renvelia.global.define.RuntimeConfig;
import com.renvelia.global.define.SystemDefine;
import com.renvelia.global.define.UserType;
import com.renvelia.pay.PayApi;
import com.renvelia.pay.task.InitRequest;

import tinker.SampleApplicationLike;

public class PayUtils {
    /**
     * Null until initPayment(String) sets it; once set, it is never cleared by this class.
     */
    private String mAcctUserName;

    /**
     * 默认使用账号
     */
    public void initPayment(){
        payInitialization();
    }

    /**
     * 指定使用账户
     * @param acctUserName
     */
    public void initPayment(String acctUserName){
        mAcctUserName = acctUserName;
        payInitialization();
    }

    /**
     * 初始化pay sdk
     */
    private void payInitialization(){
        // The user type is read three times, once for each value; personal users use the account
        // id string and company users use the company account id.
        String accoutId = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.PERSONAL.getTypeValue() ?
                AppContext.getInstance().getAccountIdString() :
                String.valueOf(AppContext.getInstance().getUserBean().getCompanyInfoList().getCompanyAccountId());
        String acctName = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.PERSONAL.getTypeValue() ?
                AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName();
        String wallet_username = SPUtils.getInt(SystemDefine.SP_USER_TYPE, UserType.PERSONAL.getTypeValue()) == UserType.PERSONAL.getTypeValue() ?
                AppContext.getInstance().getAccountUserName() : AppContext.getInstance().getCompanyInfoList().getCompanyAccountName();

        // An empty or null override falls back to the type-based names. Otherwise the override
        // fills both the account-name and wallet-username parameters.
        InitRequest request = new InitRequest(
                accoutId,
                "YOUR_PAY_APP_ID",
                TextUtils.isEmpty(mAcctUserName) ? acctName : mAcctUserName,
                TextUtils.isEmpty(mAcctUserName) ? wallet_username : mAcctUserName,
                RuntimeConfig.PAY_BASE_URL);

        // Uses the application's shared request queue, so the SDK's network calls share that
        // queue.
        PayApi.init(request, SampleApplicationLike.getRequestQueue());
    }
}
