package com.renvelia.wallet.system.network.request;

import com.renvelia.androidbase.http.BaseRequest;

/**
 * [查询个人的微信账号]
 */
public class QueryWeChatReq extends BaseRequest {
}
