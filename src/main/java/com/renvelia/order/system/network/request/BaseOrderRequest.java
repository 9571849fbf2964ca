package com.renvelia.order.system.network.request;

import com.renvelia.global.network.BaseReqBean;

/**
* 描述: 基本request
*/

public class BaseOrderRequest extends BaseReqBean {
}
