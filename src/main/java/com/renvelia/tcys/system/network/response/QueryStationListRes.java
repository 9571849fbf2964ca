package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：网点列表返回
 */
public class QueryStationListRes extends BaseResBean {
}
