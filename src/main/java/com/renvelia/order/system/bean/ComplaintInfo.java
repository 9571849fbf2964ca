package com.renvelia.order.system.bean;

/**
 * 投诉记录
 */
public class ComplaintInfo {
}
