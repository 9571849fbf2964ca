package com.renvelia.wallet.system.network.response;


/**
 * 钱包列表
 */
public class QueryWalletListRes extends BaseWalletResponse {
}
