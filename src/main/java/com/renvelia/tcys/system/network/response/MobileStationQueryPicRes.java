package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：订单图片返回
 */
public class MobileStationQueryPicRes extends BaseResBean {
}
