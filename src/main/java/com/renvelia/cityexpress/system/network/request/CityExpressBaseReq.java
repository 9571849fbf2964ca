package com.renvelia.cityexpress.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
 * 功能：同城快递请求基类
 */
public class CityExpressBaseReq extends BaseReqBean {
}
