package com.renvelia.cityexpress.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 批量拒绝订单
 */
public class BatchRefuseOrderRes extends BaseResBean{
}
