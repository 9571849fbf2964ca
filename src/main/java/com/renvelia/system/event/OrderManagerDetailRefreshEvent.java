package com.renvelia.system.event;

/**
 * 大客户订单管理，详情更新时，列表的相关操作
 */
public class OrderManagerDetailRefreshEvent {
}
