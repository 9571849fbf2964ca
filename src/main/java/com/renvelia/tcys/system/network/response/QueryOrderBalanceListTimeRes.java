package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：订单结算列表返回
 */
public class QueryOrderBalanceListTimeRes extends BaseResBean {
}
