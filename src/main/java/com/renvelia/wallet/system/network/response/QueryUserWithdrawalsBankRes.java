/*
 * Response whose data is a list of FindAllBaAuthedByCodeBean entries, bound by fastjson through
 * setData and null when the JSON lacks a data key.
 */
package com.renvelia.wallet.system.network.response;

import com.renvelia.wallet.system.model.FindAllBaAuthedByCodeBean;

import java.util.List;

/**
 * 查询用户可选取出银行查询数据
 */

public class QueryUserWithdrawalsBankRes extends BaseWalletResponse{
    private List<FindAllBaAuthedByCodeBean> data;

    public List<FindAllBaAuthedByCodeBean> getData() {
        return data;
    }

    public void setData(List<FindAllBaAuthedByCodeBean> data) {
        this.data = data;
    }
}
