package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：运费预估返回
 */
public class CostEstimatePriceRes extends BaseResBean {
}
