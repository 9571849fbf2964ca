package com.renvelia.order.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 订单基础响应接口
 */

public class BaseOrderResponse extends BaseResBean {
     }
