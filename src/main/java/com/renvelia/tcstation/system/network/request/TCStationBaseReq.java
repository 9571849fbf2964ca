package com.renvelia.tcstation.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 功能：驿站请求基类
 */
public class TCStationBaseReq extends BaseReqBean {
}
