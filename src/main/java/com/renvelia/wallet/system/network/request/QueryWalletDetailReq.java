package com.renvelia.wallet.system.network.request;


/**
 * 查询钱包详情
 */
public class QueryWalletDetailReq extends BaseWalletRequest {
}
