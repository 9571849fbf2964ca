package com.renvelia.order.system.bean;

/**
 * 订单轨迹事件
 */
public class OrderProcessEvent {
}
