package com.renvelia.wallet.system.model;

import com.renvelia.pay.config.bean.PayRequest;

/**
 * 微信支付参数
 */
public class PayRequestParam extends PayRequest {
}
