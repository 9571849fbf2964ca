package com.renvelia.cityexpress.system.network.request;

import com.renvelia.global.network.BaseReqPageBean;

/**
 * 功能：同城快递分页请求基类
 */
public class CityExpressBasePageReq extends BaseReqPageBean {
}
