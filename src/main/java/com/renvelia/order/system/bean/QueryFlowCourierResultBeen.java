package com.renvelia.order.system.bean;

/**
 * 流动配送员
 */
public class QueryFlowCourierResultBeen {
}
