package com.renvelia.tcstation.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：报价地址返回
 */
public class GetQuoteAddressResponse extends BaseResBean {
}
