package com.renvelia.tcys.system.network.response;

import com.renvelia.global.network.BaseResBean;

/**
 * 批量拒绝订单返回
 */
public class BatchRefuseOrderRes extends BaseResBean{
}
