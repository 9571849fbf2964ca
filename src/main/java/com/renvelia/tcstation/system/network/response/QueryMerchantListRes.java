package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：商户列表返回
 */
public class QueryMerchantListRes extends BaseResBean {
}
