package com.renvelia.wallet.system.utils;

/**
 * 优惠券
 */
public class QueryCouponInfoBean {
}
