/*
 * Loads the user's withdrawal bank accounts. The request and listener go to BaseWalletTask,
 * getURLPath names the findAllUserBankAcctInfoByUserCode endpoint, and parseResponse turns the
 * JSON reply into QueryUserWithdrawalsBankRes.
 */
package com.renvelia.wallet.system.network.task;

import com.alibaba.fastjson.JSON;
import com.renvelia.androidbase.http.IResponseListener;
import com.renvelia.wallet.system.network.request.QueryUserWithdrawalsBankReq;
import com.renvelia.wallet.system.network.response.QueryUserWithdrawalsBankRes;

/**
 * 查询用户提现银行列表
 */
public class QueryUserWithdrawalsBankTask extends BaseWalletTask<QueryUserWithdrawalsBankReq, QueryUserWithdrawalsBankRes> {
    public QueryUserWithdrawalsBankTask(QueryUserWithdrawalsBankReq request, IResponseListener iResponseListener) {
        super(request, iResponseListener);
    }

    @Override
    protected QueryUserWithdrawalsBankRes parseResponse(String result) throws Exception {
        // If the body is not valid JSON, fastjson throws, and the declared throws clause lets that
        // exception reach the caller.
        return JSON.parseObject(result, QueryUserWithdrawalsBankRes.class);
    }

    @Override
    protected String getURLPath() {
        return "/Wallet/findAllUserBankAcctInfoByUserCode.do";
    }
}
