package com.renvelia.order.system.bean;

/**
 * 保单
 */
public class PolicyBean {
}
