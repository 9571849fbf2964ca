package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：报价列表返回
 */
public class ValueSearchRes extends BaseResBean {
}
