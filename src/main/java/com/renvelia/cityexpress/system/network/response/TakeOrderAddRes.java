package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 功能：添加接单意向返回
 */
public class TakeOrderAddRes extends BaseResBean {
}
