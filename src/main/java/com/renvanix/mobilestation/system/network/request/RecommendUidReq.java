/*
 * Request bean carrying one account id, as text, whose recommend code is wanted.
 */
package com.renvanix.mobilestation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 推荐注册二维码的推荐码请求
 */
public class RecommendUidReq extends BaseReqBean {

    private String accountId;// 推荐人帐号ID（个人帐号或企业帐号）

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
