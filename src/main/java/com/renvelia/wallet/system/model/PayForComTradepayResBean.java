package com.renvelia.wallet.system.model;

/**
 * 通用账户支付结果
 */
public class PayForComTradepayResBean {
}
