package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：附近网点返回
 */
public class PDNearStationListRes extends BaseResBean {
}
