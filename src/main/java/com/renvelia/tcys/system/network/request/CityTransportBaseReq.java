package com.renvelia.tcys.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 功能：同城运输请求基类
 */
public class CityTransportBaseReq extends BaseReqBean {
}
