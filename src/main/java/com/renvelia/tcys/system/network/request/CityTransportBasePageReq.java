package com.renvelia.tcys.system.network.request;

import com.renvelia.global.network.BaseReqPageBean;

/**
 * 功能：同城运输分页请求基类
 */
public class CityTransportBasePageReq extends BaseReqPageBean {
}
