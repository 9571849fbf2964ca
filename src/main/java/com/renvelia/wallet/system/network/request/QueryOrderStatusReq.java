package com.renvelia.wallet.system.network.request;


/**
 * 查询订单支付状态
 */
public class QueryOrderStatusReq extends BaseWalletRequest {
}
