/*
 * Serializable type with no data fields beyond its stream version constant.
 */
package com.renvelia.system.common.bean.orderpkg;

import java.io.Serializable;

/**
 * 包裹信息（按包裹号查询订单号的返回）
 */
public class OrderPkg implements Serializable {

    private static final long serialVersionUID = 1L;
}
