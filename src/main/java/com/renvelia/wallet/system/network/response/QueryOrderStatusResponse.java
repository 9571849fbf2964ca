package com.renvelia.wallet.system.network.response;


/**
 * 订单支付状态
 */
public class QueryOrderStatusResponse extends BaseWalletResponse {
}
