package com.renvelia.order.system.bean;

/**
 * 临时报价结果
 */
public class Value {
}
