package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 更新订单返回值
 *
 */

public class UpdateOrderResponse extends BaseResBean {
}
