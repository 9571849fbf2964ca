package com.renvelia.wallet.system.network.request;


/**
 * 确认移动支付
 */
public class ConfirmPayAtMobileReq extends BaseWalletRequest {
}
