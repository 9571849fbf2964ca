package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：附近人员返回
 */
public class NearStationListRes extends BaseResBean {
}
