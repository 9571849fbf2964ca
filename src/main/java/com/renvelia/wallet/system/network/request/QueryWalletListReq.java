package com.renvelia.wallet.system.network.request;


/**
 * 查询钱包列表
 */
public class QueryWalletListReq extends BaseWalletRequest {
}
